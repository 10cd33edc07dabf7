/*
 * Wraps a list of row records with a top-level template string. Each row can embed a
 * HomeMyService.RowsBean singly, as a list, or both. Each row implements ItemTypeEntity and,
 * through getItemType, derives an int type from its own template, ztfl and yytIcon fields. The
 * outer template field is never read by that method, so rows in one wrapper may report different
 * types.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import com.ixdario.fido.sdk.ItemTypeEntity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.List;

public class HomeRecommendNew {

    /**
     * The row list is stored and returned by reference, and it is null until set.
     */
    private List<RowsBean> homePageTemplate;
    /**
     * This outer template is separate from each row's template, and getItemType reads only the
     * row's own value.
     */
    private String template;

    public List<RowsBean> getHomePageTemplate() {
        return homePageTemplate;
    }

    public String getTemplate() {
        return template;
    }

    public void setHomePageTemplate(List<RowsBean> homePageTemplate) {
        this.homePageTemplate = homePageTemplate;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * The row's item type is computed on every getItemType call from its current fields, with
     * nothing cached, so a setter call changes the next result.
     */
    public static class RowsBean implements ItemTypeEntity {

        /**
         * This embedded record is reached through getBmfwBean and setBmfwBean, whose names differ
         * from the field name.
         */
        private HomeMyService.RowsBean bsdtBmfwDto;
        private String createTime;
        private String createUserloginname;
        private String icon;
        private String iconName;
        private String id;
        private String isDelete;
        private String orderBy;
        private int position;
        private String sslm;
        private String sslmTxt;
        private String sslmfl;
        private String sslmmc;
        private String template;
        private String updateLoginname;
        private String updateTime;
        private String xzqhbm;
        private String xzqhbmTxt;
        private String xzqhmc;
        private String yytIcon;
        private String yytIconName;
        private String yytdz;
        private String ztfl;
        private String ztmc;
        private String ztms;
        /**
         * bmfwId, bsdtBmfwDto and bmfwVoList are independent. Nothing checks that bmfwId matches
         * the embedded record's id.
         */
        private String bmfwId;
        private List<HomeMyService.RowsBean> bmfwVoList;

        public HomeMyService.RowsBean getBmfwBean() {
            return bsdtBmfwDto;
        }

        public String getBmfwId() {
            return bmfwId;
        }

        public List<HomeMyService.RowsBean> getBmfwVoList() {
            return bmfwVoList;
        }


        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserloginname() {
            return createUserloginname;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconName() {
            return iconName;
        }

        public String getId() {
            return id;
        }

        public String getIsDelete() {
            return isDelete;
        }


        /**
         * Returns 1, 2 or 3 for the recognised template and ztfl combinations and 0 otherwise. The
         * strings are compared with the constant first, so a null template or ztfl gives false
         * rather than an exception.
         */
        @Override
        public int getItemType() {
            //模板1：按 ztfl 和 yytIcon 区分类型1、2
            if ("1".equals(getTemplate())) {
                // With template "1", a ztfl of "0" or "1" gives type 1 whatever yytIcon holds. A
                // ztfl of "2" gives type 1 only when WstStringUtils.isBlank reports yytIcon blank.
                if ("0".equals(getZtfl()) || "1".equals(getZtfl()) || ("2".equals(getZtfl()) && WstStringUtils.isBlank(getYytIcon()))) {
                    return 1;
                } else if ("2".equals(getZtfl()) && WstStringUtils.isNotBlank(getYytIcon())) {
                    // This branch is reached only when the first test failed. With template "1",
                    // ztfl "2" and a non-blank yytIcon such as "a.png", the result is 2.
                    return 2;
                }

                //模板2：类型3
            } else if ("2".equals(getTemplate())) {
                // Template "2" gives 3 regardless of ztfl or yytIcon.
                return 3;
            }
            // Reached for any other template, such as "3" or null, and for template "1" when ztfl
            // is not "0", "1" or "2". For example, template "1" with ztfl "5" returns 0.
            return 0;
        }

        public String getOrderBy() {
            return orderBy;
        }

        public int getPosition() {
            return position;
        }

        public String getSslm() {
            return sslm;
        }

        public String getSslmTxt() {
            return sslmTxt;
        }

        public String getSslmfl() {
            return sslmfl;
        }

        public String getSslmmc() {
            return sslmmc;
        }

        /**
         * getItemType reads the template through this getter, so a subclass that overrides it
         * changes the computed type.
         */
        public String getTemplate() {
            return template;
        }

        public String getUpdateLoginname() {
            return updateLoginname;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getXzqhbm() {
            return xzqhbm;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        public String getXzqhmc() {
            return xzqhmc;
        }

        /**
         * For a row with template "1" and ztfl "2", this value alone decides between type 1 and
         * type 2.
         */
        public String getYytIcon() {
            return yytIcon;
        }

        public String getYytIconName() {
            return yytIconName;
        }

        public String getYytdz() {
            return yytdz;
        }

        /**
         * getItemType may call this up to five times in one evaluation, once for each string
         * comparison it makes against ztfl.
         */
        public String getZtfl() {
            return ztfl;
        }

        public String getZtmc() {
            return ztmc;
        }

        public String getZtms() {
            return ztms;
        }

        /**
         * Stores the caller's reference, so later changes to that record show through this row.
         */
        public void setBmfwBean(HomeMyService.RowsBean rowsBean) {
            this.bsdtBmfwDto = rowsBean;
        }

        public void setBmfwId(String bmfwId) {
            this.bmfwId = bmfwId;
        }

        /**
         * Stores the list reference as given, and it is not copied.
         */
        public void setBmfwVoList(List<HomeMyService.RowsBean> bmfwVoList) {
            this.bmfwVoList = bmfwVoList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserloginname(String createUserloginname) {
            this.createUserloginname = createUserloginname;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSslm(String sslm) {
            this.sslm = sslm;
        }

        public void setSslmTxt(String sslmTxt) {
            this.sslmTxt = sslmTxt;
        }

        public void setSslmfl(String sslmfl) {
            this.sslmfl = sslmfl;
        }

        public void setSslmmc(String sslmmc) {
            this.sslmmc = sslmmc;
        }

        /**
         * The change is seen on the next getItemType call. Setting "2" makes it return 3, and
         * setting null makes it return 0.
         */
        public void setTemplate(String template) {
            this.template = template;
        }

        public void setUpdateLoginname(String updateLoginname) {
            this.updateLoginname = updateLoginname;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
        }

        public void setXzqhmc(String xzqhmc) {
            this.xzqhmc = xzqhmc;
        }

        /**
         * For a row with template "1" and ztfl "2", switching this between blank and non-blank
         * moves getItemType between 1 and 2.
         */
        public void setYytIcon(String yytIcon) {
            this.yytIcon = yytIcon;
        }

        public void setYytIconName(String yytIconName) {
            this.yytIconName = yytIconName;
        }

        public void setYytdz(String yytdz) {
            this.yytdz = yytdz;
        }

        /**
         * Only "0", "1" and "2" are recognised by getItemType under template "1", and any other
         * value there yields type 0.
         */
        public void setZtfl(String ztfl) {
            this.ztfl = ztfl;
        }

        public void setZtmc(String ztmc) {
            this.ztmc = ztmc;
        }

        public void setZtms(String ztms) {
            this.ztms = ztms;
        }
    }
}
