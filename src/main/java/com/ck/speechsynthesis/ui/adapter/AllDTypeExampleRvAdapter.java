/*
 * Binds each voice entry to a row showing its name, its language and effect joined by one space,
 * and its description. The layout id passed in must contain the three text views used in convert.
 */
package com.ck.speechsynthesis.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.bean.VoiceDetailsBean;

import java.util.List;

public class AllDTypeExampleRvAdapter extends BaseQuickAdapter<VoiceDetailsBean.DataBean, BaseViewHolder> {
    public AllDTypeExampleRvAdapter(int layoutResId, @Nullable List<VoiceDetailsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VoiceDetailsBean.DataBean bean) {
        holder.setText(R.id.tv_name, bean.getName());
        // Plain string concatenation, so a null language or effect shows as the text null.
        holder.setText(R.id.tv_language_effect, bean.getVoice_lang() + " " + bean.getVoice_effect());
        holder.setText(R.id.tv_desc, bean.getDesc());
    }
}
