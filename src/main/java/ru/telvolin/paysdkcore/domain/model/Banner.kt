/*
 * A Serializable value holding one banner's text, colours and optional subtitle, image and
 * external-system links; name is kept private.
 */
package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

public class Banner(
        public val alias: String,
        private val name: String,
        public val color: String,
        public val fontColor: String,
        public val title: String,
        public val subtitle: String?,
        public val imageUrl: String?,
        public val extSystemUrl: String?
) : Serializable
