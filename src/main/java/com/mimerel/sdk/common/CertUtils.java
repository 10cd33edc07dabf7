/*
 * Static entry points that take SDK-level inputs (RequestParams, plain strings and an
 * AZTResListener), turn them into STShield's arguments and start the matching STShield operation.
 * Company and personal certificate applications first build StsCompanyInfo or StsUserInfo from
 * RequestParams. Signing maps its type argument, and verification defaults a null type. clearCert,
 * getDeviceID and getLocalCert return STShield's value directly instead of using a listener. Where
 * CertUtil passes the fixed value "3", the crypto calls here pass "4".
 */
package com.mimerel.sdk.common;

import android.app.Activity;

import com.ixnetia.sts.STShield;
import com.ixnetia.sts.models.ApplyCertResult;
import com.ixnetia.sts.models.CertDecryptResult;
import com.ixnetia.sts.models.CertEncryptResult;
import com.ixnetia.sts.models.CertSignResult;
import com.ixnetia.sts.models.CommonResult;
import com.ixnetia.sts.models.GetCertResult;
import com.ixnetia.sts.models.StsCompanyInfo;
import com.ixnetia.sts.models.StsUserInfo;
import com.mimerel.sdk.utils.StringUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers that adapt STShield callbacks to AZTResListener. Each callback forwards the
 * result unchanged and returns Unit.INSTANCE. A null listener throws only when the callback runs, not at
 * call time.
 */
public class CertUtils {
    /**
     * params must be non-null. getStsCompanyInfo reads it before STShield is called, so a null
     * throws NullPointerException here, not later in the callback.
     */
    public static void applyCompanyCert(Activity c, RequestParams params, AZTResListener listener) {
        StsCompanyInfo info = getStsCompanyInfo(params);
        STShield.INSTANCE.applyCompanyCert(c, info, new Function1<ApplyCertResult, Unit>() {
            public final Unit invoke(@NotNull ApplyCertResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Same flow as applyCompanyCert, but it builds StsUserInfo, where null fields are copied as-is
     * rather than skipped.
     */
    public static void applyUserCert(Activity c, RequestParams params, AZTResListener listener) {
        StsUserInfo info = getStsUserInfo(params);
        STShield.INSTANCE.applyPersonalCert(c, info, new Function1<ApplyCertResult, Unit>() {
            public final Unit invoke(@NotNull ApplyCertResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * originStr and certId fill STShield's first two text positions, followed by the fixed "4" and
     * an empty string.
     */
    public static void certDecrypt(Activity act, String originStr, String certId, AZTResListener listener) {
        STShield.INSTANCE.certDecrypt(act, originStr, certId, "4", "", new Function1<CertDecryptResult, Unit>() {
            public final Unit invoke(@NotNull CertDecryptResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }

        });
    }

    /**
     * originStr then certId are passed as given, with the fixed "4" appended and no trailing empty
     * string.
     */
    public static void certEncrypt(Activity act, String originStr, String certId, AZTResListener listener) {
        STShield.INSTANCE.certEncrypt(act, originStr, certId, "4", new Function1<CertEncryptResult, Unit>() {
            public final Unit invoke(@NotNull CertEncryptResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }

        });
    }

    /**
     * certId is turned into a sign type. Null becomes "default", and "p1" or "p7" in any case
     * becomes lowercase "p1" or "p7"; anything else passes unchanged. For example, "P7" gives "p7"
     * and "xyz" stays "xyz". The result goes in STShield's second argument, after originStr.
     */
    public static void certSign(Activity act, String certId, String originStr, AZTResListener listener) {
        String signtype2;
        if (certId == null) {
            signtype2 = "default";
        } else if (certId.equalsIgnoreCase("p1")) {
            signtype2 = "p1";
        } else if (certId.equalsIgnoreCase("p7")) {
            signtype2 = "p7";
        } else {
            signtype2 = certId;
        }
        STShield.INSTANCE.certSign(act, originStr, signtype2, "4", "", new Function1<CertSignResult, Unit>() {
            public final Unit invoke(@NotNull CertSignResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }

        });
    }

    /**
     * Only signtype is defaulted, to "default" when null. certId, originStr and signature go
     * through as given, and no fixed "4" is added here.
     */
    public static void certVerifySign(Activity act, String certId, String signtype, String originStr, String signature, AZTResListener listener) {
        if (signtype == null) {
            signtype = "default";
        }
        STShield.INSTANCE.certVerifySign(act, certId, signtype, originStr, signature, new Function1<CommonResult, Unit>() {
            public final Unit invoke(@NotNull CommonResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }

        });
    }


    public static void checkCert(Activity act, AZTResListener listener) {
        STShield.INSTANCE.checkCert(act, new Function1<CommonResult, Unit>() {
            public final Unit invoke(@NotNull CommonResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }

        });
    }

    public static CommonResult clearCert(Activity act) {
        return STShield.INSTANCE.clearCert(act);
    }

    public static void getCert(Activity act, AZTResListener listener) {
        STShield.INSTANCE.getCert(act, 1, new Function1<GetCertResult, Unit>() {
            public final Unit invoke(@NotNull GetCertResult res) {
                listener.onResponse(res);
                return Unit.INSTANCE;
            }

        });
    }

    public static String getDeviceID(Activity act) {
        return STShield.INSTANCE.getDeviceID(act);
    }

    /**
     * Synchronous read with the same fixed 1 that getCert passes; it returns the GetCertResult
     * rather than calling a listener.
     */
    public static GetCertResult getLocalCert(Activity act) {
        return STShield.INSTANCE.getLocalCert(act, 1);
    }


    /**
     * Copies each RequestParams field only when non-null, so a null leaves the StsCompanyInfo
     * default in place. The mapping is: org name to company name, legal name to user name, legal
     * credential number to card number, notAfter to certExt4, and certId to certExt2.
     */
    private static StsCompanyInfo getStsCompanyInfo(RequestParams params){
        StsCompanyInfo info = new StsCompanyInfo();
        if (params.getOrgName() != null) {
            info.setCompanyName(params.getOrgName());
        }
        if (params.getLegalName() != null) {
            info.setUserName(params.getLegalName());
        }
        if (params.getLegalCredentNo() != null) {
            info.setCardNum(params.getLegalCredentNo());
        }
        if (params.getCompanyNo() != null) {
            info.setCompanyNo(params.getCompanyNo());
        }
        if (params.getPhoneNum() != null) {
            info.setPhoneNum(params.getPhoneNum());
        }
        if (params.getEmail() != null) {
            info.setUserEmail(params.getEmail());
        }
        if (params.getNotAfter() != null) {
            info.setCertExt4(params.getNotAfter());
        }

        // certExt3 is set unconditionally, so a null value is written through rather than skipped.
        info.setCertExt3(params.getCertExt3());
        // certId is tested with StringUtil.isEmpty rather than a null check, so it is copied only
        // when that helper reports it non-empty.
        if (!StringUtil.isEmpty(params.getCertId())) {
            info.setCertExt2(params.getCertId());
        }

        return info;
    }

    /**
     * Unlike getStsCompanyInfo, every field is set without null checks, so nulls in params are
     * written into StsUserInfo.
     */
    private static StsUserInfo getStsUserInfo(RequestParams params){
        StsUserInfo info = new StsUserInfo();
        info.setCardNum(params.getLegalCredentNo());
        info.setPhoneNum(params.getPhoneNum());
        info.setUserName(params.getLegalName());
        // The card type is always the fixed code "00", whatever params holds.
        info.setCardType("00");
        return info;
    }
}
