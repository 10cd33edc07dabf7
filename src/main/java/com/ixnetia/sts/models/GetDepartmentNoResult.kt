/*
 * Code, message and a department list; neither constructor fills the list, so it stays null until
 * assigned.
 */
package com.ixnetia.sts.models

class GetDepartmentNoResult{
    var resultCode = 0
    var resultMsg:String = ""
    var departmentList:ArrayList<StsDepartment>? = null

    constructor(){}

    constructor(resultCode:Int,resultMsg:String){
        this.resultCode = resultCode
        this.resultMsg = resultMsg
    }
}
