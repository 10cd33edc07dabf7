/*
 * Appends a fixed marker to the container's user agent string with no separator, so the marker
 * joins directly onto the original's last character.
 */
package com.iflytek.oshall.h5.impl;

import com.alipay.mobile.nebula.provider.H5UaProvider;

/**
 * @ClassName: H5UaProviderImpl
 * @Description: H5Ua获取
 */
public class H5UaProviderImpl implements H5UaProvider {

  @Override
  public String getUa(String originUa) {
    originUa += "wst_mpaas.iflytek_mmp.linkmessenger";
    return originUa;
  }
}
