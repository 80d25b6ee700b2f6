/*
 * Lets the user pick a species group and then a single species from a second screen, and returns
 * that species to the caller. On start it shows a loading state. It then loads taxon types from
 * the network when online, or from species() when offline. The resulting `types` list feeds the
 * adapter and is the source that the search box filters. Tapping a group opens
 * ChooseSubSpeciesActivity, and a species that comes back from it is returned with result code 12
 * before this screen closes.
 */
package com.example.naturepalestinesociety.controller.activities.post

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.example.naturepalestinesociety.controller.adapters.SpeciesAdapter
import com.example.naturepalestinesociety.databinding.ActivityChooseSpeciesBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addListSpecies
import com.example.naturepalestinesociety.helpers.addTextChangedListener
import com.example.naturepalestinesociety.helpers.isInternetAvailable
import com.example.naturepalestinesociety.helpers.readVariableByLanguage
import com.example.naturepalestinesociety.helpers.setFullScreen
import com.example.naturepalestinesociety.helpers.setLightStatusBar
import com.example.naturepalestinesociety.helpers.species
import com.example.naturepalestinesociety.models.species.Specie
import com.example.naturepalestinesociety.models.species.TaxonType
import com.example.naturepalestinesociety.network.response.BaseResponseArray
import com.example.naturepalestinesociety.network.retrofit.ApiRequests
import com.example.naturepalestinesociety.network.retrofit.RetrofitResult

class ChooseSpeciesActivity : BaseActivity(), SpeciesAdapter.OnSpecieClick {
    private lateinit var binding: ActivityChooseSpeciesBinding
    private val adapter: SpeciesAdapter by lazy { SpeciesAdapter(this, this) }
    /**
     * Holds the full, unfiltered list. searchLocal filters from it and falls back to it when the
     * query is cleared.
     */
    private var types: ArrayList<TaxonType> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseSpeciesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(window)
        setLightStatusBar(window, true)
        initView()
    }

    private fun initView() {
        binding.editSpecies.addTextChangedListener {
            searchLocal(it.toString())
        }

        binding.imgBack.setOnClickListener { finish() }

        binding.recSpecies.adapter = adapter
        binding.recSpecies.setHasFixedSize(true)

        binding.stateful.showLoading()

        // Connectivity is checked only once, here. Network failures after this point are handled
        // by the retry states in getSpeciesRequest.
        if (isInternetAvailable(this)) {
            getSpeciesRequest()
        } else {
            getSpeciesLocal()
        }
    }

    private fun getSpeciesRequest() {
        ApiRequests().getSpecies(this, object : RetrofitResult<BaseResponseArray<TaxonType>>() {
            override fun onSuccess(response: BaseResponseArray<TaxonType>?) {
                // Only a true status updates the list. A false status leaves the loading state on
                // screen, and a null response or null data throws.
                if (response!!.status) {
                    response.data!!.forEach {
                        // Groups with no species are dropped. For example, 5 groups where 2 have
                        // empty species lists leave 3.
                        if (it.species.isNotEmpty()) {
                            types.add(it)
                        }
                    }

                    addListSpecies(types)

                    adapter.setData(types)
                    if (types.isEmpty()) {
                        binding.stateful.showEmpty()
                    } else {
                        binding.stateful.showContent()
                    }
                }
            }

            override fun onFailureInternet(message: String) {
                // Both retry callbacks re-run the same request, appending into `types`.
                binding.stateful.showOffline(message) { getSpeciesRequest() }
            }

            override fun onException(message: String) {
                binding.stateful.showError(message) {
                    getSpeciesRequest()
                }
            }
        })
    }

    private fun getSpeciesLocal() {
        // Replaces the list instead of appending to it, so nothing fetched earlier is kept.
        types = species()
        adapter.setData(types)
        if (types.isEmpty()) {
            binding.stateful.showEmpty()
        } else {
            binding.stateful.showContent()
        }
    }

    private fun backOnSelectItem(data: Specie) {
        val returnIntent = Intent()
        // The display name is read through readVariableByLanguage with the "name_" prefix. The
        // whole Specie is also sent under "species".
        returnIntent.putExtra("SPECIES_NAME", readVariableByLanguage(this, data, "name_"))
        returnIntent.putExtra("species", data)
        setResult(12, returnIntent)
        // Closes this screen, delivering the result set just above.
        super.onBackPressed()
    }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts.
     */
    private var activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 122) {
                val data: Intent? = result.data

                if (data != null) {
                    val specie =
                        data.getParcelableExtra<Specie>("species")!!
                    backOnSelectItem(specie)
                }
            }
        }

    /**
     * Receives the tapped group's species list and hands it, whole, to the sub-species screen.
     */
    override fun onClick(data: ArrayList<Specie>) {
        val intent = Intent(this@ChooseSpeciesActivity, ChooseSubSpeciesActivity::class.java)
        intent.putExtra("species", data)
        activityResultLauncher.launch(intent)
    }

    private fun searchLocal(text: String) {
        // Checks the field's current text rather than the parameter. An empty field restores the
        // full list.
        if (binding.editSpecies.text.isNotEmpty()) {
            val filtered = ArrayList<TaxonType>()
            types.forEach {
                // Case-insensitive substring match on either name, so "ow" matches "Owls". Both
                // names must be non-null or this throws.
                if (it.name_en!!.lowercase().contains(text.lowercase()) ||
                    it.name_ar!!.lowercase().contains(text.lowercase())
                ) {
                    filtered.add(it)
                }
            }
            // With no match only the empty state is shown, and the adapter keeps its previous
            // items.
            if (filtered.isEmpty()) {
                binding.stateful.showEmpty()
            } else {
                adapter.filterList(filtered)
                binding.stateful.showContent()
            }
        } else {
            adapter.setData(types)
            binding.stateful.showContent()
        }
    }
}
