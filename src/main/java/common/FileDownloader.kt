package common

interface FileDownloader
