/*
 * Lets the user reorder a list of widgets and save the new order. onCreate copies the widget list
 * from the navigation graph's argument default into widgetsList. onViewCreated then creates the
 * view model and error manager, subscribes to the save result, builds the RecyclerView and wires
 * the two buttons. The edit button toggles isEdit: entering edit mode shows Cancel and turns on
 * editing in the adapter, while leaving it renumbers the adapter's items by position and sends
 * them to the view model. Cancel re-sorts the adapter's items by their stored order, and a
 * successful save replaces the shared widget list.
 */
package net.cyritro.campusdigital.view.fragment.service

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.EditingWidgetsFragmentBinding
import net.cyritro.campusdigital.manager.ErrorFragmentManager
import net.cyritro.campusdigital.view.adapter.EditingWidgetsAdapter
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.UpdateCallsViewModel
import net.cyritro.campusdigital.viewmodel.home.widgets.EditingWidgetsViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData

class EditingWidgetsFragment : BaseDataBindingFragment<EditingWidgetsFragmentBinding>() {

    private lateinit var viewModel: EditingWidgetsViewModel
    private lateinit var errorFragmentManager: ErrorFragmentManager
    private val widgetsList = arrayListOf<WidgetsData>()
    private lateinit var editingWidgetsAdapter: EditingWidgetsAdapter
    /**
     * True while edit mode is on, so the next edit press finishes editing and saves; Cancel sets
     * it back to false.
     */
    private var isEdit = false

    companion object {
        const val KEY_NAVIGATION_MODEL = "key_navigation_model"
        const val KEY_WIDGETS_LIST = "key_widgets_list"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // la lista de widgets llega como valor por defecto del argumento de navegación
        val widgets = NavHostFragment.findNavController(this).graph.arguments[KEY_WIDGETS_LIST]
            ?.defaultValue as ArrayList<WidgetsData>
        // onCreate runs before onViewCreated, so widgetsList is already filled when initView
        // builds the adapter from it.
        for (widget in widgets){
            widgetsList.add(widget)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(EditingWidgetsViewModel::class.java)
        // The error manager is created before livePutWidget because the observer's success branch
        // calls it.
        errorFragmentManager = ErrorFragmentManager(requireActivity().supportFragmentManager, requireActivity())
        livePutWidget()
        initView()
        initListener()
    }

    private fun initView() {
        binding.editingWidgetsFragmentRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext())
            val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            divider.setDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.message_separator)!!
            )
            addItemDecoration(divider)
            // The adapter gets a copy made by toList(), so reordering inside the adapter leaves
            // widgetsList untouched; the save and cancel paths both read the adapter's own list
            // instead.
            editingWidgetsAdapter = EditingWidgetsAdapter(widgetsList.toList())
            adapter = editingWidgetsAdapter
        }
    }

    private fun initListener(){
        binding.editingWidgetsFragmentBtEdit.setOnClickListener {
            if (isEdit){
                exitModeEdit()
                // Renumbering happens after edit mode is switched off, so the order that gets
                // saved is the one the user left on screen.
                updateOrdeWidgets()
            } else {
                inModeEdit()
            }
            // The flag is flipped only after the branch, so the branch above acts on the state
            // from before the press.
            isEdit = !isEdit
        }
        binding.editingWidgetsFragmentBtCancel.setOnClickListener {
            // Clearing the flag here means the next edit press enters edit mode instead of saving.
            isEdit = false
            exitModeEdit()
            cancelModeEdit()
        }
    }

    /**
     * Rebuilds every item with its list position as the order, e.g. the third row is saved with
     * order 2; this copy goes to both the adapter and the view model.
     */
    private fun updateOrdeWidgets(){
        // calcula el orden y guarda un nuevo array con los datos actualizados
        val widgetsOrder = arrayListOf<WidgetsData>()
        editingWidgetsAdapter.widgetsList
            .forEachIndexed { index, widgetsData ->
                widgetsOrder.add(
                    WidgetsData(
                        widgetsData.key,
                        widgetsData.name,
                        widgetsData.serviceName,
                        index,
                        widgetsData.size,
                        widgetsData.type
                    )
                )
            }

        editingWidgetsAdapter.widgetsList = widgetsOrder
        viewModel.putWidgets(widgetsOrder)
    }

    private fun exitModeEdit(){
        binding.editingWidgetsFragmentBtCancel.gone()
        editingWidgetsAdapter.setEdit(false)
        binding.editingWidgetsFragmentBtEdit.text = "Editar"
    }

    private fun inModeEdit(){
        binding.editingWidgetsFragmentBtEdit.text = "Terminado"
        editingWidgetsAdapter.setEdit(true)
        binding.editingWidgetsFragmentBtCancel.visible()
    }

    private fun cancelModeEdit(){
        // vuelven a poner los objetos del adaptador según su orden guardado
        editingWidgetsAdapter.widgetsList = editingWidgetsAdapter.widgetsList.sortedWith(compareBy { it.order })
        editingWidgetsAdapter.notifyDataSetChanged()
    }

    private fun livePutWidget(){
        // The observer is tied to the view's lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.livePutWidgets.observe(viewLifecycleOwner, {resources ->
            when (resources.status) {
                Status.SUCCESS -> {
                    setStatusLoading(false)
                    errorFragmentManager.success()
                    resources.data?.let {
                        // The shared list is replaced only when the result carries data, and the
                        // update signal is skipped if updateCallsViewModel is null.
                        WidgetListInstance.changeWidgetList(it)
                        UpdateCallsViewModel.updateCallsViewModel?.needUpdateWidgetsList()
                    }
                }
                Status.LOADING -> setStatusLoading(true)
                // Other statuses hide the progress bar.
                else -> {
                    setStatusLoading(false)
                }
            }
        })
    }

    private fun setStatusLoading(status: Boolean) {
        if (status) binding.editingWidgetsFragmentProgressbar.visible()
        else binding.editingWidgetsFragmentProgressbar.gone()
    }

    override fun getViewBinding(): EditingWidgetsFragmentBinding =
        EditingWidgetsFragmentBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String =
        EditingWidgetsFragment::class.java.simpleName
}
