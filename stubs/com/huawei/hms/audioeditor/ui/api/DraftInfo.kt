// Stand-in for the audio editor kit (not served).
package com.huawei.hms.audioeditor.ui.api

class DraftInfo(
    val draftId: String,
    val draftName: String,
    val draftSize: Long,
    val draftUpdateTime: Long,
    val draftDuration: Long
)
