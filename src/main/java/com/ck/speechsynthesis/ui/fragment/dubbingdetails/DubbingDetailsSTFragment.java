/*
 * Shows the voices of one type, fetched by typeId, in a list whose rows can play a sample or
 * select the voice. Selecting a voice writes its token, font name, display name and a "language
 * effect" synopsis to MMKV and finishes the activity. DubbingFragment reads the display name and
 * synopsis back from MMKV when it resumes. A single MediaPlayer, created in initData, plays the
 * samples and is released in onDestroy.
 */
package com.ck.speechsynthesis.ui.fragment.dubbingdetails;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseFragment;
import com.ck.speechsynthesis.bean.VoiceDetailsBean;
import com.ck.speechsynthesis.databinding.FragmentDubbingDetailsSTBinding;
import com.ck.speechsynthesis.ui.adapter.AllDTypeExampleRvAdapter;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import voicedetails.VoiceDetailsPresenter;
import voicedetails.VoiceDetailsView;

@SuppressLint("InflateParams,NonConstantResourceId")
public class DubbingDetailsSTFragment extends BaseFragment<FragmentDubbingDetailsSTBinding, VoiceDetailsView, VoiceDetailsPresenter>
        implements VoiceDetailsView {

    public int typeId;
    /**
     * Backs the adapter. It is filled by showVoiceDetails, and onItemChildClick reads positions
     * from it, so it must stay in the adapter's order.
     */
    public final List<VoiceDetailsBean.DataBean> voiceList = new ArrayList<>();
    public MediaPlayer player;
    public AllDTypeExampleRvAdapter adapter;

    /**
     * For a page the system recreates; the type id comes back from the arguments.
     */
    public DubbingDetailsSTFragment() {
    }

    /**
     * The type id is fixed at construction, kept in the arguments and passed to the presenter in
     * initData.
     */
    public DubbingDetailsSTFragment(int id) {
        // The field is set for immediate use, while the Bundle lets initData recover the id after
        // the system recreates the page through the no-argument constructor.
        this.typeId = id;
        Bundle arguments = new Bundle();
        arguments.putInt("typeId", id);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dubbing_details_s_t;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.adds:
                // The token is stored under the aliyun_appkey key, next to the font name and
                // display name, for later screens to read from MMKV.
                MMKV.defaultMMKV().encode("aliyun_appkey", voiceList.get(position).getToken());
                MMKV.defaultMMKV().encode("font_name", voiceList.get(position).getFont_name());
                MMKV.defaultMMKV().encode("font_name_cn", voiceList.get(position).getName());
                String voice_lang = voiceList.get(position).getVoice_lang();
                String voice_effect = voiceList.get(position).getVoice_effect();

                //合成发音人简介
                String fontSynopsis = voice_lang + " " + voice_effect;
                MMKV.defaultMMKV().encode("font_synopsis", fontSynopsis);
                requireActivity().finish();
                break;
            case R.id.playing:
                try {
                    // reset returns the player to the idle state, which setDataSource requires, so
                    // switching samples works whether or not one is still playing.
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.reset();
                    player.setDataSource(voiceList.get(position).getUrl());
                    // prepare is synchronous, so the click handler blocks until the sample URL has
                    // loaded.
                    player.prepare();
                } catch (IOException e) {
                    // An unloadable sample leaves the player idle, so it is not started.
                    e.printStackTrace();
                    return;
                }
                player.start();
                break;
        }
    }

    @Override
    public void initListener() {
        // Only the playing and adds views inside a row report clicks; any other child id reaches
        // the switch and does nothing.
        adapter.addChildClickViewIds(R.id.playing, R.id.adds);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    @Override
    public void initData() {
        // The id is always read back from the arguments, so both constructors end up with the same
        // value.
        typeId = requireArguments().getInt("typeId");
        presenter.loadVoiceDetails(typeId);
        player = new MediaPlayer();
    }

    @Override
    public void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllDTypeExampleRvAdapter(R.layout.item_example, voiceList);
        binding.recyclerView.setAdapter(adapter);
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.type_head, null);
        // The inflated type_head layout is shown in place of the list while voiceList is empty.
        adapter.setEmptyView(view);
    }

    @Override
    public VoiceDetailsPresenter createPresenter() {
        return new VoiceDetailsPresenter();
    }

    @Override
    public void onLoadError(String reason) {
        showError("获取数据失败");
    }

    @Override
    public void showVoiceDetails(VoiceDetailsBean voiceDetailsBean) {
        // Each response is appended to the entries already held, and the whole list is then handed
        // back to the adapter.
        voiceList.addAll(voiceDetailsBean.getData());
        adapter.setList(voiceList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any sample still playing when the fragment is destroyed, and frees the player.
        player.stop();
        player.release();
    }
}
