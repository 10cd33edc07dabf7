/*
 * Lists suggested services in a vertical list inside a dialog tied to an Activity. Tapping an
 * entry hands that ServiceInfo to ClickServiceHandler and leaves the dialog open. Both the close
 * icon and the confirm button finish the host activity and then dismiss. Callers set the list with
 * setServiceList and then call build, which pushes it into the adapter and shows.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogGuessServiceBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.GuessServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuessServiceDialog extends Dialog {

    private List<ServiceInfo> mList;
    private GuessServiceAdapter adapter;
    /**
     * The dialog keeps the Activity, not a plain Context, because its buttons finish it and
     * service clicks are routed through it.
     */
    private Activity activity;
    public DialogGuessServiceBinding binding;

    public GuessServiceDialog(@NonNull Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
        initView();
    }

    private void initView() {
        binding = DialogGuessServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.guessRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // Rows are separated by the divider_white drawable instead of the decoration's default
        // divider.
        decoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.divider_white));
        binding.guessRv.addItemDecoration(decoration);
        // The adapter starts on an empty list, so nothing appears until build supplies data.
        mList = new ArrayList<>();
        adapter = new GuessServiceAdapter(mList);
        binding.guessRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击服务
                ClickServiceHandler.getInstance().clickService(activity, (ServiceInfo) adapter.getItem(position), "wst_guess_service");
            }
        });
        binding.closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is finished before the dialog is dismissed, so closing leaves the
                // host screen too.
                activity.finish();
                dismiss();
            }
        });

        binding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
                dismiss();
            }
        });
    }

    public void build() {
        // setNewData gives the adapter the list last passed to setServiceList. Calling
        // setServiceList after build does not change what is shown until build runs again.
        if (adapter != null)   adapter.setNewData(mList);
        show();
    }

    public GuessServiceDialog setServiceList(List<ServiceInfo> serviceList) {
        // The caller's list is kept by reference and not copied; a null argument is passed on to
        // the adapter at build.
        mList = serviceList;
        return this;
    }

}
