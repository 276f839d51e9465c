package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects flows and post appropriate events.
 */
internal class SdkAuthViewModelFlowCollector(private val viewModel : SdkAuthViewModel) : FlowCollector<Boolean> {

    private companion object {
        val FLOW_KEY = RecaptchaRequestHandler.decryptString("")
    }

    /**
     * Posts [SdkAuthViewModel.Event.FinishWithSuccess] when the collected value is true, the view model
     * has not finished yet and the current flow is welcome, login or privacy.
     */
    override suspend fun emit(
        value : Boolean,
    ) {
        val flow = viewModel.flows[FLOW_KEY] as SdkAuthViewModel.AuthFlow?
        if (!viewModel.finished.get() && value && (flow == SdkAuthViewModel.AuthFlow.WELCOME || flow == SdkAuthViewModel.AuthFlow.LOGIN || flow == SdkAuthViewModel.AuthFlow.PRIVACY)) {
            viewModel.events.postValue(SdkAuthViewModel.Event.FinishWithSuccess)
        }
    }
}
