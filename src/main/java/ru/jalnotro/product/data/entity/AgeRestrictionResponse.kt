package ru.jalnotro.product.data.entity

enum class AgeRestrictionResponse { AGE_0, AGE_6, AGE_12, AGE_16, AGE_18 }
