/*
 * Binds each audio bean to a row showing its font name, its file creation time and its text
 * content.
 */
package com.ck.speechsynthesis.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.IAudioBean;

import java.util.List;

import util.TimeUtils;

public class FileRvAdapter extends BaseQuickAdapter<IAudioBean, BaseViewHolder> {

    public FileRvAdapter(int layoutResId, @Nullable List<IAudioBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IAudioBean bean) {
        // The raw creation time goes through TimeUtils.formatTime before display; the row layout
        // must contain all three text views set below.
        String fileTime = TimeUtils.formatTime(bean.getFile_create_time());
        holder.setText(R.id.tv_file_font_name, bean.getFont_name());
        holder.setText(R.id.tv_file_time, fileTime);
        holder.setText(R.id.tv_content, bean.getText_content());
    }
}
