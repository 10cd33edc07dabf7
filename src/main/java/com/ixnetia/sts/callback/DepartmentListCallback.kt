/*
 * Builds a GetDepartmentNoResult from a department-list reply and passes it to the callback
 * lambda. deliverValue reports a bare message under 10202. deliverMessage parses JSON; a
 * departmentList is filled only when rtnCode is 1 and deptList is a non-empty array. Other codes
 * pass through with the server's message, and any JSONException becomes 10201.
 */
package com.ixnetia.sts.callback

import android.app.Activity
import com.ixnetia.sts.models.GetDepartmentNoResult
import com.ixnetia.sts.models.StsDepartment
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取机构列表返回
 */
internal class DepartmentListCallback(
    private val callback: (result: GetDepartmentNoResult) -> Unit,
    private val activity: Activity
) : TextCallback {

    override fun deliverValue(msg: String) {
        callback.invoke(GetDepartmentNoResult(10202, msg))
    }

    override fun deliverMessage(json: String) {
        try {
            val jsonObject = JSONObject(json)
            val resultCode =
                if (jsonObject.has("rtnCode")) jsonObject.getInt("rtnCode")
                else 10203

            val resultMsg =
                if (jsonObject.has("rtnMsg")) jsonObject.getString("rtnMsg")
                else "服务返回参数为空"

            if (resultCode == 1) {
                val deptListJson =
                    if (jsonObject.has("deptList")) jsonObject.getJSONArray("deptList")
                    else null

                // A success with no deptList key, or with an empty array, is reported as 10201
                // rather than as success with an empty list, so code 1 always comes with at least
                // one department.
                if (deptListJson != null && deptListJson.length() > 0) {
                    val departmentResult = GetDepartmentNoResult(resultCode, resultMsg)
                    departmentResult.departmentList = arrayListOf()
                    for (i in 0 until deptListJson.length()) {
                        // Each entry must be a JSON object or getJSONObject throws; the catch then
                        // reports 10201 and drops the entries already collected. Missing keys
                        // become empty strings, so {"deptNo":"A1"} gives StsDepartment("A1", "").
                        val deptJson = deptListJson.getJSONObject(i)
                        val deptName =
                            if (deptJson.has("deptName"))
                                deptJson.getString("deptName") else ""

                        val deptNo =
                            if (deptJson.has("deptNo"))
                                deptJson.getString("deptNo") else ""
                        departmentResult.departmentList!!.add(StsDepartment(deptNo, deptName))
                    }
                    callback.invoke(departmentResult)
                } else {
                    callback.invoke(
                        GetDepartmentNoResult(
                            10201,
                            "服务异常"
                        )
                    )
                }
            } else {
                callback.invoke(GetDepartmentNoResult(resultCode, resultMsg))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            CertApi.logError(activity, "JSONException e：" + e.message)
            callback.invoke(GetDepartmentNoResult(10201, "服务异常"))
        }
    }

}
