package ru.telvolin.analytics.sdk
