// Stand-in for the audio editor kit (not served).
package com.huawei.hms.audioeditor.ui.api

data class AudioEditorLaunchOption(
    val draftId: String? = null,
    val draftMode: DraftMode? = null,
    val filePaths: List<String>? = null
) {
    enum class DraftMode { SAVE_DRAFT }

    class Builder {
        private var option = AudioEditorLaunchOption()

        fun setDraftId(draftId: String) = apply { option = option.copy(draftId = draftId) }

        fun setDraftMode(draftMode: DraftMode) = apply { option = option.copy(draftMode = draftMode) }

        fun setFilePaths(filePaths: List<String>) = apply { option = option.copy(filePaths = filePaths) }

        fun build() = option
    }
}
