package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

/**
 * 下载土盘照片的信息model
 *
 * @property infoList        土盘信息列表
 * @property photoList  土盘信息照片列表
 */
@Xml(name = "ppis")
class ResponsePropertyPhotoModel(@Element @Path(value = "pns")
                                 val infoList: List<ResponsePropertyInfoModel>?,

                                 @Element @Path(value = "pps")
                                 val photoList: List<ResponsePropertyPhotoInfoModel>?,) : BaseDataModel()
