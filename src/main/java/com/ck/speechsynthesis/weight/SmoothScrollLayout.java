/*
 * Shows a list of strings as a list that never ends and scrolls itself, with touches blocked.
 * setData fills the adapter and starts a handler loop. Each message calls autoScroll, which moves
 * the list 5 px and posts the next message 100 ms later, until the layout is detached. The adapter
 * reports a huge item count and wraps positions onto the real items, so the scroll always finds
 * another row.
 */
package com.ck.speechsynthesis.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ck.speechsynthesis.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SmoothScrollLayout extends FrameLayout {

    public RecyclerView recyclerView;
    public ScrollAdapter adapter;
    public ScrollHandler handler;

    public SmoothScrollLayout(@NonNull Context context) {
        // The chained constructors all end in the three-argument one, which inflates the layout
        // and wires the list.
        this(context, null);
    }

    public SmoothScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_smoothscroll, this);
        // The handler is built with no looper argument, so it runs on the thread that builds the
        // view, normally the UI thread.
        handler = new ScrollHandler(this);
        adapter = new ScrollAdapter();
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void autoScroll() {
        recyclerView.smoothScrollBy(0, 5);
        // Each scroll schedules the next one, which keeps the loop running at about 50 px per
        // second.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing all pending messages is the only thing that stops the loop; without it the
        // handler would keep posting messages.
        handler.removeCallbacksAndMessages(null);
    }

    public void setData(List<String> list) {
        adapter.setItems(list);
        if (list != null && list.size() > 0) {
            // Starts the loop only for a non-empty list, ending one already running. A null or
            // empty list just clears the items.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means no child gets a touch, so the list can't be
        // dragged or tapped.
        return false;
    }

    public static class ScrollHandler extends Handler {
        /**
         * A weak reference lets a detached layout be collected even while a message is still
         * queued; a cleared reference ends the loop.
         */
        public WeakReference<SmoothScrollLayout> layoutRef;

        public ScrollHandler(SmoothScrollLayout layout) {
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (layoutRef.get() != null) {
                layoutRef.get().autoScroll();
            }
        }
    }

    public static class ScrollAdapter extends RecyclerView.Adapter<ScrollItemHolder> {

        public List<String> items = new ArrayList<>();

        @NonNull
        @Override
        public ScrollItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_line_text, parent, false);
            return new ScrollItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ScrollItemHolder holder, int position) {
            // Positions wrap onto the real items, so with 3 items position 7 shows item 1.
            holder.bindText(items.get(position % items.size()));
        }

        @Override
        public int getItemCount() {
            // A non-empty list reports Integer.MAX_VALUE rows, which makes the list seem endless;
            // an empty one reports 0, so the modulo above never divides by zero.
            return items.size() > 0 ? Integer.MAX_VALUE : 0;
        }

        public void setItems(List<String> data) {
            this.items.clear();
            if (data != null) {
                items.addAll(data);
            }
            notifyDataSetChanged();
        }
    }

    public static class ScrollItemHolder extends RecyclerView.ViewHolder {

        public TextView contentText;
        public TextView purchaseText;

        public ScrollItemHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content);
            purchaseText = itemView.findViewById(R.id.purchase);
        }

        public void bindText(String text) {
            contentText.setText(text);
            // The label is picked again on every bind, so a row that scrolls back into view may
            // show a different one.
            int key = new Random().nextInt(3);
            switch (key) {
                case 0:
                    purchaseText.setText("刚刚购买了永久会员");
                    break;
                case 1:
                    purchaseText.setText("刚刚购买了年费会员");
                    break;
                case 2:
                    purchaseText.setText("刚刚购买了月会员");
                    break;
            }
        }
    }
}
