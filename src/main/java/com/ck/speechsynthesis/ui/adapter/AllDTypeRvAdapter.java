/*
 * Binds each voice entry to a row with its name and its language and effect joined by two spaces,
 * without a description. The layout id given to the constructor must hold both text views.
 */
package com.ck.speechsynthesis.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.VoiceDetailsBean;

import java.util.List;

public class AllDTypeRvAdapter extends BaseQuickAdapter<VoiceDetailsBean.DataBean, BaseViewHolder> {

    public AllDTypeRvAdapter(int layoutResId, @Nullable List<VoiceDetailsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VoiceDetailsBean.DataBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_language_effect, bean.getVoice_lang() + "  " + bean.getVoice_effect());
    }
}
