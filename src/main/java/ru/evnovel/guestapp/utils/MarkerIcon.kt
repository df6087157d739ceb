/*
 * Pairs each marker category with one drawable for rated places and one for places without a valid
 * rating. MarkerCache picks between them via getValidRating and uses the constant's name in its
 * cache key, so renaming a constant changes those keys.
 */
package ru.evnovel.guestapp.utils

import ru.evnovel.meyramgroup.R

enum class MarkerIcon(val iconRes: Int, val iconResNoRating: Int) {
    DEFAULT(R.drawable.ic_map_knife_and_fork, R.drawable.ic_map_knife_and_fork_no_rating),
    BEER(R.drawable.ic_map_beer, R.drawable.ic_map_beer_no_rating),
    WINE(R.drawable.ic_map_buhlo, R.drawable.ic_map_buhlo_no_rating),
    FASTFOOD(R.drawable.ic_map_burger, R.drawable.ic_map_burger_no_rating),
    BAR(R.drawable.ic_map_cocktail, R.drawable.ic_map_cocktail_no_rating),
    COFFEE(R.drawable.ic_map_cup, R.drawable.ic_map_cup_no_rating),
    CUPCAKE(R.drawable.ic_map_cupcake, R.drawable.ic_map_cupcake_no_rating),
    MUSIC(R.drawable.ic_map_microphone, R.drawable.ic_map_microphone_no_rating),
    PIZZA(R.drawable.ic_map_pizza, R.drawable.ic_map_pizza_no_rating),
    SUSHI(R.drawable.ic_map_sushi, R.drawable.ic_map_sushi_no_rating);

    fun icon() = iconRes

    fun iconNoRating() = iconResNoRating
}
