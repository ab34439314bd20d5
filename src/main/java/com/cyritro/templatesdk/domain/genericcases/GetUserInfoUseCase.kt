package com.cyritro.templatesdk.domain.genericcases

/**
 * The template reads the user through the app's use case of the same name and behaviour.
 */
typealias GetUserInfoUseCase = net.cyritro.campusdigital.domain.usecase.GetUserInfoUseCase
