/*
 * Label kinds for OrderSumData: total or total discount, each with or without an image.
 */
package com.redmadrobot.evnovel.checkout

enum class SumType {
    Total,
    TotalWithImage,
    TotalDiscount,
    TotalDiscountWithImage,
}
