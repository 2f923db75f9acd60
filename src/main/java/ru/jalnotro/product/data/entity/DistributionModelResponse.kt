package ru.jalnotro.product.data.entity

enum class DistributionModelResponse { Free, Paid }
