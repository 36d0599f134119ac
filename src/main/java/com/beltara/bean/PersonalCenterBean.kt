package com.beltara.bean

import com.base.bean.ControlBean
import com.http.IBaseModel

/**
 * The personal center's buttons: one list for the grid, one for the horizontal row.
 */
class PersonalCenterBean : IBaseModel {
    /**
     * Both lists start empty, not null.
     */
    var btn_grid: ArrayList<ControlBean> = ArrayList()
    var btn_horizontal: ArrayList<ControlBean> = ArrayList()
}
