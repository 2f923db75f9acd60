package ru.jalnotro.purchase.data.entity

enum class AcquirerEnvironmentResponse { Stage, Production }
