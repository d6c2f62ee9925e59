/*
 * Lists the stored audio records in a swipeable list and lets the user open or delete them.
 * onResume subscribes to the DAO's LiveData of all audio, and each emission replaces audioList and
 * is pushed into FileRvAdapter, so click positions index the same list the rows show. A row's
 * delete view opens its right swipe menu, and that menu's single item deletes the record through
 * the DAO and subscribes again. fileRvAdapter is created in initView, so the listeners and
 * observers that use it need that call first.
 */
package com.ck.speechsynthesis.ui.fragment.file;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.base.BaseFragment;
import com.ck.speechsynthesis.bean.IAudioBean;
import com.ck.speechsynthesis.databinding.FragmentFileBinding;
import com.ck.speechsynthesis.ui.activity.dubbingdetails.DubbingDetailsActivity;
import com.ck.speechsynthesis.ui.adapter.FileRvAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import presenter.FilePresenter;

import audio.AudioDataManager;

public class FileFragment extends BaseFragment<FragmentFileBinding, Object, FilePresenter> {


    public FileRvAdapter fileRvAdapter;

    /**
     * Starts empty so the adapter has a list before the first emission arrives.
     */
    public List<IAudioBean> audioList = new ArrayList<>();
    /**
     * The one list being observed; a new one replaces it together with its observer.
     */
    public LiveData<List<IAudioBean>> allAudio;
    //设置右滑菜单
    public SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // The dp_70 dimension is converted to pixels for the current screen density.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        // 创建Menu
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackgroundColorResource(R.color.swipe_delete_bg).setText("删除").setTextColor(Color.WHITE)
                .setWidth(width);
        // MATCH_PARENT makes the button fill the whole height of the row.
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 添加Menu
        rightMenu.addMenuItem(deleteItem);
    };
    public final SwipeMenuItemClickListener swipeMenuItemClickListener = bridge -> {
        bridge.closeMenu();
        int direction = bridge.getDirection();
        int adapterPosition = bridge.getAdapterPosition();
        // -1: the right-side menu was clicked
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            // The record at this adapter position is removed from storage, and the list is not
            // edited here; the fresh LiveData below delivers the list without it.
            AudioDataManager.getInstance().getAudioDao().delete(audioList.get(adapterPosition));
            // This observer replaces the one from onResume and ends with the fragment.
            allAudio.removeObservers(this);
            (allAudio = AudioDataManager.getInstance().getAudioDao().getAllAudio()).observe(this, list -> onAudioListChanged(list));

        }
    };

    /**
     * Does the same work as updateAudioList and is used by the observer set up after a delete.
     */
    private void onAudioListChanged(List<IAudioBean> list) {
        audioList = list;
        fileRvAdapter.setList(audioList);
    }


    @Override
    public void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //SwipeMenuRecyclerView 滑动删除设置
        fileRvAdapter = new FileRvAdapter(R.layout.item_file, audioList);
        mBinding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mBinding.recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        mBinding.recyclerView.setAdapter(fileRvAdapter);
        View view = getLayoutInflater().inflate(R.layout.item_file_empty, null);
        // The adapter shows this view while it has no items, for example after the last record is
        // deleted.
        fileRvAdapter.setEmptyView(view);
    }

    @Override
    public void initListener() {
        fileRvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The details screen gets only the id of the record at the clicked position.
            DubbingDetailsActivity.start(getContext(), audioList.get(position).getId());
        });
        // Child clicks reach the handler below only for ids registered here.
        fileRvAdapter.addChildClickViewIds(R.id.tv_delete);
        fileRvAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.tv_delete) {
               // Tapping delete only reveals the swipe menu; the record is removed when that
               // menu's own item is clicked.
               mBinding.recyclerView.smoothOpenRightMenu(position);
            }
        });
    }


    @Override
    public FilePresenter createPresenter() {
        return new FilePresenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is the lifecycle owner here, so this observer stops receiving updates once
        // the fragment is destroyed; the one from an earlier resume or delete is removed first.
        if (allAudio != null) allAudio.removeObservers(this);
        (allAudio = AudioDataManager.getInstance().getAudioDao().getAllAudio()).observe(this, list -> updateAudioList(list));
    }

    private void updateAudioList(List<IAudioBean> list) {
        audioList = list;
        fileRvAdapter.setList(list);
    }

}
