/*
 * Maps parsed inspector-info and option responses onto database entities. toInsptrEntity copies
 * the profile fields one for one and adds login data that comes from the caller, not the response:
 * nameName becomes userName, and password and autoLogin are stored as given.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.entity.OptionEntity

fun ResponseInsptrInfoDataModel.toInsptrEntity(nameName: String, password: String, autoLogin: Boolean): InsptrEntity {
    return InsptrEntity(
        inspectorId = inspectorId,
        companyId = companyId,
        userName = nameName,
        password = password,
        autoLogin = autoLogin,
        firstName = firstName,
        lastName = lastName,
        title = title,
        role = role,
        phone = phone,
        companyPhone = companyPhone,
        contractorCode = contractorCode,
        abcCode = abcCode,
        signature = signature,
        email =  email,
        plan = plan,
        onTeam = onTeam,
        ectWCount = ectWCount,
        country = country,
    )
}

fun ResponseInsptrOptionModel.toOptionEntity(): OptionEntity {
    return OptionEntity(
        code = this.code,
        value = this.value
    )
}
