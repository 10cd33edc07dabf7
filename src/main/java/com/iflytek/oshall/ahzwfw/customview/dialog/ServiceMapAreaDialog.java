/*
 * Lets the user pick an administrative area from a three-column grid. The initial area comes from
 * setAreaInfo and the choices from setList, both of which must be called before build, because
 * build creates the adapter with the current area code. Item taps update the pending name, code
 * and URL. Confirm reports them only if the code differs from the initial one.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.ServiceMapAreaInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceMapAreaBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.other.ServiceMapAreaAdapter;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceMapAreaDialog extends Dialog implements View.OnClickListener {
    private ServiceMapAreaAdapter mAdapter;
    private List<ServiceMapAreaInfo> mList;
    /**
     * The now* fields hold the pending selection: they start from setAreaInfo and are overwritten
     * by item taps.
     */
    private String nowAreaCode = "";
    private String nowAreaName = "";
    private String nowUrl = "";
    /**
     * The code the dialog opened with, used at confirm to tell whether the selection actually
     * changed.
     */
    private String areaCode = "";
    private ButtonClickListener mListener;
    private Context mContext;
    public DialogServiceMapAreaBinding binding;

    public ServiceMapAreaDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    private void initView() {
        binding = DialogServiceMapAreaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cancelBtn.setOnClickListener(this);
        binding.sureBtn.setOnClickListener(this);

    }

    public void build() {
        // Back and outside taps are disabled here, so cancel and confirm are the only exits.
        setCancelable(false);
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The adapter highlights nowAreaCode as it stands at this moment, which is why setAreaInfo
        // has to come first.
        mAdapter = new ServiceMapAreaAdapter(mList, nowAreaCode);
        binding.areaRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.areaRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected area returns early, so there is no redundant
                // refresh.
                if (nowAreaCode.equals(mList.get(position).getXzqh())) {
                    return;
                }
                nowAreaName = mList.get(position).getName();
                nowAreaCode = mList.get(position).getXzqh();
                nowUrl = mList.get(position).getApasinfoPageUrl724();
                // Only the highlight changes on tap; nothing is reported until confirm.
                mAdapter.setCheck(nowAreaCode);
            }
        });
        show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_btn:
                // All three pending values must be non-blank. For example, an initial area given
                // without a URL and never re-tapped fails here and shows the toast instead of
                // closing.
                if ((WstStringUtils.isNotBlank(nowAreaName)) && (WstStringUtils.isNotBlank(nowUrl))
                        && WstStringUtils.isNotBlank(nowAreaCode)) {
                    // Picking the same area as the initial one dismisses without calling onSure.
                    // For example, opened with "A", user taps "B": onSure receives B's URL, name
                    // and code.
                    if (!areaCode.equals(nowAreaCode)) {
                        if (mListener != null) {
                            mListener.onSure(nowUrl, nowAreaName, nowAreaCode);
                        }
                    }
                    dismiss();
                } else {
                    WstToastUtil.showCenterToast(mContext, "请选择区划");
                }
                break;
            // Cancel always dismisses and notifies the listener if one is set.
            case R.id.cancel_btn:
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
                break;
            default:
        }
    }

    public ServiceMapAreaDialog setAreaInfo(String areaCode, String areaName, String url) {
        // Blank arguments leave the defaults of "" in place. Only a non-blank code also sets the
        // baseline used at confirm.
        if (WstStringUtils.isNotBlank(areaCode)) {
            nowAreaCode = areaCode;
            this.areaCode = areaCode;
        }
        if (WstStringUtils.isNotBlank(areaName)) {
            nowAreaName = areaName;
        }
        if (WstStringUtils.isNotBlank(url)) {
            nowUrl = url;
        }
        return this;
    }

    public ServiceMapAreaDialog setList(List<ServiceMapAreaInfo> list) {
        // A null or empty list is ignored and the previous items are kept. Otherwise the items are
        // copied into the dialog's own list, so the caller's list is not held.
        if (list != null && list.size() > 0) {
            if (mList == null) {
                mList = new ArrayList<>();
            } else {
                mList.clear();
            }
            mList.addAll(list);
        }
        return this;
    }

    public ServiceMapAreaDialog setListener(ButtonClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface ButtonClickListener {
        void onSure(String url, String areaName, String areaCode);

        void onCancel();
    }

}
