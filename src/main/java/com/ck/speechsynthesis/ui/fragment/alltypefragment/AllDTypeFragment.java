/*
 * Fragment listing the voices of one category. initView reads the category from the arguments and
 * asks the presenter to load it, and showVoiceList appends the result to voiceList, the same list
 * the adapter was built on. A row's child views either play that voice's sample URL through one
 * shared MediaPlayer, or store the voice's token, font name, name and language-effect summary in
 * default MMKV storage and close the host activity. The player is created in initData and released
 * in onDestroy, so a play click depends on initData having run.
 */
package com.ck.speechsynthesis.ui.fragment.alltypefragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseFragment;
import com.ck.speechsynthesis.bean.VoiceDetailsBean;
import com.ck.speechsynthesis.databinding.FragmentAllDTypeBinding;
import com.ck.speechsynthesis.ui.adapter.AllDTypeRvAdapter;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import voice.AllDTypePresenter;
import voice.AllDTypeView;

public class AllDTypeFragment extends BaseFragment<FragmentAllDTypeBinding, AllDTypeView, AllDTypePresenter> implements AllDTypeView {


    public int categoryId;
    public AllDTypeRvAdapter adapter;
    public MediaPlayer mediaPlayer;
    /**
     * Backing list handed to the adapter; showVoiceList adds to it and nothing here clears it, so
     * a second load appends after the first.
     */
    public List<VoiceDetailsBean.DataBean> voiceList = new ArrayList<>();

    /**
     * For a page the system recreates; the category comes back from the arguments.
     */
    public AllDTypeFragment() {
    }

    /**
     * The category is fixed here, kept in the arguments and sent to the presenter in initView.
     */
    public AllDTypeFragment(int categoryId) {
        this.categoryId = categoryId;
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", categoryId);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_d_type;
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllDTypeRvAdapter(R.layout.item_all_rv, voiceList);
        binding.recyclerView.setAdapter(adapter);
        // Inflated without a parent; the adapter shows it while voiceList is empty, such as before
        // the presenter answers.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        // Read before the load call so a fragment recreated through the empty constructor, whose
        // field starts at 0, still loads its saved category.
        categoryId = requireArguments().getInt("categoryId");
        presenter.loadVoiceList(categoryId);
    }

    @Override
    public void initListener() {
        // Only taps on these two registered child ids reach the listener below.
        adapter.addChildClickViewIds(R.id.cb_audio_idle, R.id.tv_use_this);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.cb_audio_idle) {
                    // Any sample still playing is stopped, then reset returns the player to the
                    // idle state, since setDataSource on an already used player without reset
                    // throws IllegalStateException.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(voiceList.get(position).getUrl());
                        // prepare is synchronous, so the click waits until the sample is loaded
                        // before start.
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        // An unloadable sample leaves the player idle, so it is not started.
                        e.printStackTrace();
                        return;
                    }
                    mediaPlayer.start();
                } else if (id == R.id.tv_use_this) {
                    String fontToken = voiceList.get(position).getToken();
                    String fontName = voiceList.get(position).getFont_name();
                    String fontNameCn = voiceList.get(position).getName();
                    // The voice's token is stored under the key aliyun_appkey; these key names
                    // must match whatever reads the choice back.
                    MMKV.defaultMMKV().encode("aliyun_appkey", fontToken);
                    MMKV.defaultMMKV().encode("font_name", fontName);
                    MMKV.defaultMMKV().encode("font_name_cn", fontNameCn);
                    // Example: language en and effect calm are stored as en calm with one space,
                    // unlike the two spaces shown in the row.
                    String fontSynopsis = voiceList.get(position).getVoice_lang() + " " + voiceList.get(position).getVoice_effect();
                    MMKV.defaultMMKV().encode("font_synopsis", fontSynopsis);
                    // Runs after all four writes, so the choice is already stored when the host
                    // activity closes.
                    requireActivity().finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public AllDTypePresenter createPresenter() {
        return new AllDTypePresenter();
    }

    @Override
    public void showMessage(String msg) {
        showError(msg);
    }

    @Override
    public void showVoiceList(VoiceDetailsBean bean) {
        // Appends rather than replaces, then hands the same list back to the adapter to refresh
        // the rows; a null data list would make addAll throw.
        voiceList.addAll(bean.getData());
        adapter.setList(voiceList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the player created in initData; after release this instance cannot be used
        // again.
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
