/*
 * Lets the user pick one species from a list passed in through the "species" extra and returns it
 * to the calling screen. initView reads that list, fills a SubSpeciesAdapter with it and wires the
 * search field so that each text change calls searchLocal. searchLocal filters locally by name,
 * choosing which name fields to match from the app language. A tapped row comes back through
 * onClick, which puts the chosen Specie in the result intent and closes the screen.
 */
package com.example.naturepalestinesociety.controller.activities.post

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.example.naturepalestinesociety.controller.adapters.SubSpeciesAdapter
import com.example.naturepalestinesociety.databinding.ActivityChooseSubSpeciesBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import com.example.naturepalestinesociety.helpers.addTextChangedListener
import com.example.naturepalestinesociety.helpers.language
import com.example.naturepalestinesociety.helpers.setFullScreen
import com.example.naturepalestinesociety.helpers.setLightStatusBar
import com.example.naturepalestinesociety.models.species.Specie

class ChooseSubSpeciesActivity : BaseActivity(), SubSpeciesAdapter.OnSpecieClick {
    private lateinit var binding: ActivityChooseSubSpeciesBinding
    private val adapter by lazy {
        SubSpeciesAdapter(this)
    }
    /**
     * Full unfiltered list; it is kept so that clearing the search or a failed search can restore
     * every row.
     */
    var species: ArrayList<Specie> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseSubSpeciesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setFullScreen(window)
        setLightStatusBar(window, true)
        initView()
    }

    /**
     * Uses the typed extra lookup on Android 13 and later, and the deprecated untyped one on older
     * versions.
     */
    private inline fun <reified T : Parcelable> Intent.parcelableArrayList(key: String): ArrayList<T>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayListExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayListExtra(key)
        }

    private fun initView() {
        // The !! throws if the caller started this screen without a "species" array extra.
        species = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (intent.getParcelableArrayListExtra("species", Specie::class.java))!!
        } else {
            (intent.getParcelableArrayListExtra("species"))!!
        }

        if (species.isEmpty()) binding.stateful.showEmpty()
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.search.addTextChangedListener {
            // Any exception thrown while searching falls back to showing the whole list.
            try {
                searchLocal(it.toString())
            } catch (e: Exception) {
                adapter.setData(species)
                binding.stateful.showContent()
            }
        }
        binding.recSpecies.adapter = adapter
        binding.recSpecies.setHasFixedSize(true)
        adapter.setData(species)
    }

    override fun onClick(data: Specie) {
        val intent = Intent()
        intent.putExtra("species", data)
        // The caller gets the selected Specie under "species" with result code 122.
        setResult(122, intent)
        onBackPressedDispatcher.onBackPressed()
    }

    private fun searchLocal(query: String?) {
        if (query == null) return

        // The field's current text decides the branch, so an emptied field restores all species.
        if (binding.search.text.isNotEmpty()) {
            fun matches(value: String?) =
                value != null && value.lowercase().contains(query.lowercase(), ignoreCase = true)

            val matchingSpecies = species.filter { specie ->
                if (language() == "ar") {
                    matches(specie.name_la) || matches(specie.name_ar)
                } else {
                    matches(specie.name_en) || matches(specie.name_la)
                }
            }
            // With no matches, the empty state is shown and the adapter keeps its previous rows.
            if (matchingSpecies.isEmpty()) {
                binding.stateful.showEmpty()
            } else {
                adapter.filterList(ArrayList(matchingSpecies))
                binding.stateful.showContent()
            }
        } else {
            adapter.setData(species)
            binding.stateful.showContent()
        }
    }
}
