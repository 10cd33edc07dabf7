/*
 * Reply entity carrying a token inside a nested data object.
 */
package com.mimerel.sdk.bean;

import com.mimerel.sdk.utils.StringUtil;

public class TokenBean  extends BaseEntity{

    private  DataV data;

    public String getToken(){
        return  data.token;
    }

    /**
     * True only when data exists and StringUtil.isEmpty reports its token as non-empty.
     */
    public boolean  isToken(){
        return  data !=null&&!StringUtil.isEmpty(data.token);
    }


    public class  DataV{
        public String token;

        /**
         * Private, so code outside TokenBean cannot create a DataV.
         */
        private DataV() {
        }
    }
}
