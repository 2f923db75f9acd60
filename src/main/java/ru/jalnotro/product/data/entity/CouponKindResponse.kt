package ru.jalnotro.product.data.entity

enum class CouponKindResponse { Skin, InGameCurrency }
