/*
 * Abstract binding base that exposes the layout's swipe-menu recycler view as a final public
 * field, and passes the binding component, root and observable field count up to ViewDataBinding;
 * a subclass supplies the actual views.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class FragmentFileBinding extends ViewDataBinding {


    @NonNull
    public final SwipeMenuRecyclerView recyclerView;


    /**
     * Only the recycler view is kept. The toolbar argument is not stored.
     */
    public FragmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeMenuRecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
