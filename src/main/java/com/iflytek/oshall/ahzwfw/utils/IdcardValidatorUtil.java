package com.iflytek.oshall.ahzwfw.utils;

/**
 * 身份证号校验：与 IdCardValidator 相同的规则（convertIdcarBy15bit 等）。
 */
public class IdcardValidatorUtil extends IdCardValidator {
}
