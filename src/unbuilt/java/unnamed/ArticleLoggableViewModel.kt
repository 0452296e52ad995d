/*
 * ViewModel that turns list-visibility events into ListLogData and routes them to one of two
 * replaying shared flows by view type: 0 and 18 go to the article flow, and 3 and 7 go to the
 * block flow. Collectors read these through eventFlow and stateFlow and pass each value back to
 * handleEvent, which logs it with the primary or the secondary LoggingHelper. isReady is true only
 * when the primary helper's count is zero, and it gates every secondary emission and log.
 * invalidate resets both helpers and bumps refreshCount.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensatix.sdk.api.model.hbeditorial.Slide
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

abstract class ArticleLoggableViewModel(
    private val articleLoggableHelper: LoggingHelper,
    private val secondaryHelper: LoggingHelper?,
) : ViewModel() {

    /**
     * Copied into each emitted ListLogData, so data sent after invalidate carries a new value even
     * at the same position.
     */
    var refreshCount = 0
    /**
     * Copied into each ListLogData and never changed in this class.
     */
    var sequence: Int = 0

    /**
     * Replay 1 with DROP_LATEST means emit never suspends, and while a subscriber lags, newer
     * values are dropped.
     */
    private val articleFlow by lazy {
        MutableSharedFlow<ListLogData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    }
    private val blockFlow by lazy {
        MutableSharedFlow<ListLogData>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    }

    val eventFlow by lazy {
        // use distinctUntilChanged so that eventFlow doesn't receive consecutive duplicate ListLogData
        articleFlow.distinctUntilChanged()
    }

    /**
     * Read-only view of blockFlow with no deduplication, unlike eventFlow.
     */
    val stateFlow: SharedFlow<ListLogData> by lazy {
        blockFlow.asSharedFlow()
    }

    fun logBatch(items: List<ArticleLoggable>, source: String?) {
        articleLoggableHelper.logBatch(items, source)
    }

    fun invalidate() {
        refreshCount++
        secondaryHelper?.reset()
        articleLoggableHelper.reset()
    }

    /**
     * Emits only when the position has reached the matching helper's count; for example, a primary
     * count of 5 skips position 3 and emits position 5.
     */
    fun emitBatchLoggingData(
        lastVisibleItemPosition: Int,
        articleLoggable: ArticleLoggable?,
        viewType: Int,
    ) {
        if (viewType < 0) {
            return
        }
        val helperSize = when (viewType) {
            0, 18 -> {
                articleLoggableHelper.count()
            }
            3, 7 -> {
                // With no secondary helper the size is 0, so any non-negative position passes the
                // check below.
                secondaryHelper?.count() ?: 0
            }
            else -> 0
        }
        val flow = when (viewType) {
            0, 18 -> {
                articleFlow
            }
            3, 7 -> {
                blockFlow
            }
            else -> null
        }
        // Other view types have a null flow, so the coroutine launches but emits nothing.
        if (lastVisibleItemPosition >= helperSize) {
            viewModelScope.launch {
                flow?.emit(
                    ListLogData(
                        lastVisibleItemPosition = lastVisibleItemPosition,
                        refreshCount = refreshCount,
                        articleLoggable = articleLoggable,
                        sequence = sequence,
                        viewType = viewType,
                    )
                )
            }
        }
    }

    /**
     * Position 0 passes the check only when the secondary count is 0 or less.
     */
    fun emitIfReady(viewType: Int) {
        if (this.isReady()) {
            emitBatchLoggingData(0, null, viewType)
        }
    }

    /**
     * The secondary emission check runs before the position check, so it happens even for a
     * negative position.
     */
    fun logItemVisible(position: Int, viewType: Int?, item: ListItem?, viewTypeToEmit: Int? = null) {
        if (isReady() && viewTypeToEmit != null) {
            if (viewTypeToEmit == 7 || viewTypeToEmit == 3) {
                emitIfReady(viewTypeToEmit)
            }
        }
        if (position < 0) {
            return
        }
        if (viewType != null && (viewType == 0 || viewType == 18) && item != null) {
            if (item.value() is ArticleLoggable) {
                emitBatchLoggingData(position, item.value() as ArticleLoggable, viewType)
            }
        }
    }

    fun isReady(): Boolean {
        return articleLoggableHelper.count() == 0
    }

    /**
     * For 3 and 7, logging needs readiness, a non-empty secondary item list, and a count that
     * differs from that list's size; a null secondary helper makes both sides null and skips.
     */
    fun handleEvent(data: ListLogData) {
        when (data.viewType) {
            0, 18 -> {
                articleLoggableHelper.logItem(data)
            }
            3, 7 -> {
                if (isReady()) {
                    if (secondaryHelper?.count() != secondaryHelper?.items()?.size) {
                        if (secondaryHelper?.items()?.isNotEmpty() == true) {
                            secondaryHelper.logItem(data)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    fun logSlides(slides: List<Slide>, source: String, isNext: Boolean) {
        // The chunk size and slides go to s10.Q, and the result is logged as a secondary batch.
        val chunkSize = if (isNext) 3 else 1

        secondaryHelper?.logBatch(s10.Q(slides, chunkSize), source)
    }
}
