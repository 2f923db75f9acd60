package ru.telvolin.paysdk.presentation.topup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import errors.getErrorMessage
import ru.jalnotro.R
import ru.telvolin.paysdk.contracts.MTSPayResultMessage
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import toast.WarningToastBuilder

internal class TopUpLewisStatusPayFragment : Fragment() {

    private lateinit var viewModel: TopUpViewModel

    private lateinit var progressBar: View
    private lateinit var textViewDesc: View
    private lateinit var mtsPayTitleView: MTSPayTitleView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model lives only as long as this screen.
        viewModel = ViewModelProvider(this)[TopUpViewModel::class.java]

        val root = inflater.inflate(R.layout.top_up_lewis_pay_status_fragment, container, false)
        progressBar = root.findViewById(R.id.progressBar)
        textViewDesc = root.findViewById(R.id.textViewDesc)
        mtsPayTitleView = root.findViewById(R.id.mtsPayTitleView)
        initTitle()

        return root
    }

    /**
     * Observers use viewLifecycleOwner, which exists only after onCreateView has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initObservers()
        initCloseObserver()
    }

    private fun initObservers() {
        viewModel.errors.observe(viewLifecycleOwner, InitObservers1())
        viewModel.loadingLiveData.observe(viewLifecycleOwner, InitObservers2())
    }

    private fun initCloseObserver() {
        viewModel.closeWithResult.observe(viewLifecycleOwner, InitCloseObserver1())
    }

    private fun initTitle() {
        mtsPayTitleView.apply {
            informClick = {
                viewModel.onBack()
            }
            // Finishes the host activity without setting a result here, unlike closeWithResult.
            closeClick = {
                requireActivity().finish()
                viewModel.onClose()
            }
        }
    }

    /**
     * Each error emission shows its own toast.
     */
    private inner class InitObservers1 : Function1<MTSPayError, Unit> {
        override fun invoke(error: MTSPayError) {
            WarningToastBuilder(requireContext()).apply {
                message = error.getErrorMessage()
            }.create().show()
        }
    }

    private inner class InitCloseObserver1 : Function1<MTSPayResultMessage, Unit> {
        override fun invoke(result: MTSPayResultMessage) {
            // The receiving side must read result code 399 and the "paySdkResultMessage" extra.
            requireActivity().setResult(
                399,
                Intent().apply {
                    putExtra("paySdkResultMessage", result)
                }
            )
            requireActivity().finish()
        }
    }

    /**
     * Progress and description are shown together only while loading.
     */
    private inner class InitObservers2 : Function1<Boolean, Unit> {
        override fun invoke(isLoading: Boolean) {
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            textViewDesc.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
