/*
 * Sends a customer request body through the use case and passes its success or failure unchanged
 * to the listener. Unlike the token-aware controllers, it does no authorization check or token
 * refresh.
 */
package com.cyritro.digitalcredential.api.controller

import com.cyritro.digitalcredential.api.data.CreateCustomerRequestBody
import com.cyritro.digitalcredential.api.data.error.CreateCustomerRequestError
import com.cyritro.digitalcredential.api.listeners.CreateCustomerRequestListener
import com.cyritro.digitalcredential.api.usecase.CreateCustomerRequestUseCase

class CreateCustomerRequestController(createCustomerRequestUseCase: CreateCustomerRequestUseCase,
								  private val mListener: CreateCustomerRequestListener) : CreateCustomerRequestUseCase.Listener {

	private val useCase: CreateCustomerRequestUseCase =  createCustomerRequestUseCase

	fun createUserRequest(body: CreateCustomerRequestBody) {
		// Registers before sending so the use case's result reaches the callbacks below.
		useCase.registerListener(this)
		useCase.sendUserRequest(body)
	}

	override fun onCreateCustomerRequestSuccess() {
		mListener.onCreateCustomerRequestSuccess()
	}

	override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) {
		mListener.onCreateCustomerRequestFailure(error)
	}
}
