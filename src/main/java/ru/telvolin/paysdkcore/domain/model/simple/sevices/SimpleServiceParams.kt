/*
 * Describes one service as serializable data: its id, name, optional links, amount limits,
 * recommendation and balance. Equality and hashing cover all seven fields, including the private
 * support URL, so the toString, equals and hashCode overrides must be extended together when a
 * field is added.
 */
package ru.telvolin.paysdkcore.domain.model.simple.sevices

import java.io.Serializable

class SimpleServiceParams(
    val id: String,
    val name: String,
    private val userSupportUrl: String?,
    val imageUrl: String?,
    val amountLimit: ServiceAmountLimit?,
    val recommendation: SimpleServicesRecommendation?,
    val balance: SimpleServiceBalance?,
) : Serializable {
    override fun toString(): String {
        return "SimpleServiceParams(id=$id, name=$name, userSupportUrl=$userSupportUrl, imageUrl=$imageUrl, amountLimit=$amountLimit, recommendation=$recommendation, balance=$balance)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleServiceParams) return false
        // ServiceAmountLimit, SimpleServicesRecommendation and SimpleServiceBalance define no
        // equals of their own, so those three fields match here only when both sides hold the same
        // instances or both are null.
        return id == other.id && name == other.name &&
                userSupportUrl == other.userSupportUrl && imageUrl == other.imageUrl &&
                amountLimit == other.amountLimit && recommendation == other.recommendation &&
                balance == other.balance
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order with multiplier 31, and each null field adds 0.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (userSupportUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (amountLimit?.hashCode() ?: 0)
        result = 31 * result + (recommendation?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        return result
    }
}
