/*
 * Groups a typed category with a mutable ArrayList of subcategories.
 */
package com.app.vedicstudents.model.homenewdata

import java.util.ArrayList

data class Category(
    val id: Int,
    val name: String,
    val subCategory: ArrayList<SubCategory>,
    val type: String
)
