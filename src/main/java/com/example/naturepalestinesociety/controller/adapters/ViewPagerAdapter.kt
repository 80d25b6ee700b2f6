package com.example.naturepalestinesociety.controller.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the home tabs; title holds each page's tab text in the order the pages were added.
 */
class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments: ArrayList<Fragment> = arrayListOf()
    val title: ArrayList<String> = arrayListOf()

    /**
     * Pages and titles are appended together, so title[i] labels page i. Add all pages before
     * attaching.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        this.title.add(title)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
