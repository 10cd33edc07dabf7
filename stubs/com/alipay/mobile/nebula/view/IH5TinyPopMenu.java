/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the pop-up menu of a mini program's title bar.
 */
package com.alipay.mobile.nebula.view;

public interface IH5TinyPopMenu {
}
