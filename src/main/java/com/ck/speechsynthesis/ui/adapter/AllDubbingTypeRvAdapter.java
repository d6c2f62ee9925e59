/*
 * String adapter whose protected constructor passes layout id 0 and null data, and whose convert
 * leaves each row untouched.
 */
package com.ck.speechsynthesis.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AllDubbingTypeRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected AllDubbingTypeRvAdapter() {
        super(0,null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String s) {

    }
}
