/*
 * Binds a multi-type list of service groups for a home screen, where an item's view type, 1 to 4,
 * picks a layout with that many image slots. convert fills the slots in order from the item's
 * details list. It sends each empty slot to defaultImageView for a placeholder with no click
 * handler, and gives each filled slot a click handler built by showImageView. Those handlers read
 * the shared listener field only when tapped, so setListener may be called before or after rows
 * are bound.
 */
package com.iflytek.oshall.ahzwfw.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SpecialsServiceInfo;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeSpecialsServiceAdapter extends BaseMultiItemQuickAdapter<SpecialsServiceInfo, BaseViewHolder> {


    /**
     * Single receiver shared by every slot on every row. It may stay null, in which case taps on
     * filled slots do nothing.
     */
    private ClickItemListener listener;

    public HomeSpecialsServiceAdapter(List<SpecialsServiceInfo> data) {
        super(data);
        // Registers view types 1 to 4, each mapped to a layout whose slot count equals the type
        // number. The numbers must match what the items report, since convert switches on the same
        // values.
        addItemType(1, R.layout.item_specials_service_one);
        addItemType(2, R.layout.item_specials_service_two);
        addItemType(3, R.layout.item_specials_service_three);
        addItemType(4, R.layout.item_specials_service_four);
    }

    @Override
    public void convert(BaseViewHolder helper, SpecialsServiceInfo item) {
        // With no details nothing in the row is touched, so a reused holder keeps the images and
        // click handlers from its last bind.
        if(item.getDetails() == null || item.getDetails().size() == 0){
            return;
        }

        // The view type is the one resolved for this item from the registered types, so each case
        // looks up only view ids that exist in its own layout.
        switch (helper.getItemViewType()) {
            case 1:
                // A blank icon is overwritten with an empty string on the detail object itself.
                // This changes the model held in the adapter's data, so later binds see the empty
                // string rather than the original value.
                if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                    item.getDetails().get(0).setIcon("");
                }
                // Type 1 shows only the first detail; any further details are ignored.
                showImageView(helper.getView(R.id.one_type), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                break;
            case 2:
                // Details go to slots in order. With one detail the second slot gets the
                // placeholder; with two or more, only the first two are shown.
                if(item.getDetails().size() == 1){
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.two_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    defaultImageView(helper.getView(R.id.two_type_two));
                }else{
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.two_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    if(WstStringUtils.isBlank(item.getDetails().get(1).getIcon())){
                        item.getDetails().get(1).setIcon("");
                    }
                    showImageView(helper.getView(R.id.two_type_two), item.getDetails().get(1).getIcon(), item.getDetails().get(1));
                }
                break;
            case 3:
                // Example: a type 3 item with two details fills slots one and two with details 0
                // and 1. Slot three gets the placeholder and loses any click handler from its last
                // bind.
                if(item.getDetails().size() == 1){
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.three_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    defaultImageView(helper.getView(R.id.three_type_two));
                    defaultImageView(helper.getView(R.id.three_type_three));
                }else if(item.getDetails().size() == 2){
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.three_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    if(WstStringUtils.isBlank(item.getDetails().get(1).getIcon())){
                        item.getDetails().get(1).setIcon("");
                    }
                    showImageView(helper.getView(R.id.three_type_two), item.getDetails().get(1).getIcon(), item.getDetails().get(1));
                    defaultImageView(helper.getView(R.id.three_type_three));
                }else{
                    // This branch covers three or more details; a fourth or later detail has no
                    // slot and is skipped.
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.three_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    if(WstStringUtils.isBlank(item.getDetails().get(1).getIcon())){
                        item.getDetails().get(1).setIcon("");
                    }
                    showImageView(helper.getView(R.id.three_type_two), item.getDetails().get(1).getIcon(), item.getDetails().get(1));
                    if(WstStringUtils.isBlank(item.getDetails().get(2).getIcon())){
                        item.getDetails().get(2).setIcon("");
                    }
                    showImageView(helper.getView(R.id.three_type_three), item.getDetails().get(2).getIcon(), item.getDetails().get(2));
                }
                break;
            case 4:
                // Same pattern across four slots: with k details, slots 1 to k show details 0 to
                // k-1 and the remaining 4-k slots get placeholders. For example, k = 3 leaves only
                // four_type_four as a placeholder.
                if(item.getDetails().size() == 1){
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    defaultImageView(helper.getView(R.id.four_type_two));
                    defaultImageView(helper.getView(R.id.four_type_three));
                    defaultImageView(helper.getView(R.id.four_type_four));
                }else if(item.getDetails().size() == 2){
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    if(WstStringUtils.isBlank(item.getDetails().get(1).getIcon())){
                        item.getDetails().get(1).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_two), item.getDetails().get(1).getIcon(), item.getDetails().get(1));
                    defaultImageView(helper.getView(R.id.four_type_three));
                    defaultImageView(helper.getView(R.id.four_type_four));
                }else if(item.getDetails().size() == 3){
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    if(WstStringUtils.isBlank(item.getDetails().get(1).getIcon())){
                        item.getDetails().get(1).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_two), item.getDetails().get(1).getIcon(), item.getDetails().get(1));
                    if(WstStringUtils.isBlank(item.getDetails().get(2).getIcon())){
                        item.getDetails().get(2).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_three), item.getDetails().get(2).getIcon(), item.getDetails().get(2));
                    defaultImageView(helper.getView(R.id.four_type_four));
                }else{
                    // Four or more details: the first four fill the slots, so six details show
                    // indices 0 to 3 only.
                    if(WstStringUtils.isBlank(item.getDetails().get(0).getIcon())){
                        item.getDetails().get(0).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_one), item.getDetails().get(0).getIcon(), item.getDetails().get(0));
                    if(WstStringUtils.isBlank(item.getDetails().get(1).getIcon())){
                        item.getDetails().get(1).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_two), item.getDetails().get(1).getIcon(), item.getDetails().get(1));
                    if(WstStringUtils.isBlank(item.getDetails().get(2).getIcon())){
                        item.getDetails().get(2).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_three), item.getDetails().get(2).getIcon(), item.getDetails().get(2));
                    if(WstStringUtils.isBlank(item.getDetails().get(3).getIcon())){
                        item.getDetails().get(3).setIcon("");
                    }
                    showImageView(helper.getView(R.id.four_type_four), item.getDetails().get(3).getIcon(), item.getDetails().get(3));
                }
                break;
            // An unregistered type leaves the row exactly as it was.
            default:
                break;
        }
    }

    /**
     * Fills an unused slot with the same placeholder drawable and 6.0 corner value as
     * showImageView, so empty and filled slots match in shape. Any earlier click listener is cleared here.
     */
    private void defaultImageView(ImageView imageView) {
        WstImageUtil.loadCornerImage(mContext, "", R.drawable.image_bg, R.drawable.image_bg, SystemUtils.dp2px(mContext, 6.0F), imageView);
        imageView.setOnClickListener(null);
    }

    /**
     * Loads url into imageView with 6 dp corners, converted to pixels for the current screen, and
     * passes image_bg for both drawable arguments. It then ties a tap on the view to this detail.
     */
    private void showImageView(ImageView imageView, String url, SpecialsServiceInfo.ServiceBean item) {
        WstImageUtil.loadCornerImage(mContext, url, R.drawable.image_bg, R.drawable.image_bg, SystemUtils.dp2px(mContext, 6.0F), imageView);
        // A new handler replaces the previous one on each bind, so a reused view reports the
        // detail it now shows and not an earlier one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time rather than captured at bind time, so a later
                // setListener call reaches rows already on screen.
                if (listener != null)
                    listener.onClick(item);
            }
        });
    }

    /**
     * Affects all rows at once without rebinding; passing null stops taps from being reported.
     */
    public void setListener(ClickItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the detail bean behind the tapped slot, not the group item or its adapter position.
     */
    public interface ClickItemListener {
        void onClick(SpecialsServiceInfo.ServiceBean serviceBean);
    }
}
