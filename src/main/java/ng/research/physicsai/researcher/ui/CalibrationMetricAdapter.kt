/*
 * Lists calibration metric summaries and offers a button to push each metric to its next workflow
 * state. It follows the same flow as the assessment list: ListAdapter diffs each submitted list
 * through Diff, and bind formats the row text. CalibrationWorkflowState.next decides whether
 * advancing is possible, and clicks go to the caller's onAdvance. The row layout is the assessment
 * instrument item, so its name, meta and advance fields carry calibration data here.
 */
package ng.research.physicsai.researcher.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ng.research.physicsai.R
import ng.research.physicsai.calibration.CalibrationMetricSummary
import ng.research.physicsai.core.calibration.CalibrationWorkflowState
import ng.research.physicsai.databinding.ItemAssessmentInstrumentBinding

class CalibrationMetricAdapter(
    private val onAdvance: (CalibrationMetricSummary) -> Unit,
) : ListAdapter<CalibrationMetricSummary, CalibrationMetricAdapter.ViewHolder>(Diff) {

    /**
     * Items are matched by metricId and compared with equals. A metric that keeps its id but
     * changes version is redrawn in its existing position.
     */
    private object Diff : DiffUtil.ItemCallback<CalibrationMetricSummary>() {
        override fun areItemsTheSame(
            oldItem: CalibrationMetricSummary,
            newItem: CalibrationMetricSummary,
        ): Boolean = oldItem.metricId == newItem.metricId

        override fun areContentsTheSame(
            oldItem: CalibrationMetricSummary,
            newItem: CalibrationMetricSummary,
        ): Boolean = oldItem == newItem
    }

    /**
     * This holder reuses the assessment row binding; no separate calibration layout is inflated.
     */
    inner class ViewHolder(private val binding: ItemAssessmentInstrumentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: CalibrationMetricSummary) {
            binding.assessmentInstrumentName.text = row.label
            // The arguments follow the order of the resource's placeholders: state name, metric
            // version, then metric code. Reordering them changes what each placeholder shows.
            binding.assessmentInstrumentMeta.text = binding.root.context.getString(
                R.string.researcher_calibration_metric_meta,
                row.workflowState.name,
                row.metricVersion,
                row.metricCode,
            )
            // When the state has no successor, next returns null. The button is then disabled and
            // labelled with the locked string.
            val next = CalibrationWorkflowState.next(row.workflowState)
            binding.advanceAssessmentButton.isEnabled = next != null
            binding.advanceAssessmentButton.text = if (next != null) {
                binding.root.context.getString(R.string.researcher_calibration_advance)
            } else {
                binding.root.context.getString(R.string.researcher_calibration_locked)
            }
            // The listener is reset on each bind because the holder may have shown a different
            // metric before it was recycled.
            binding.advanceAssessmentButton.setOnClickListener { onAdvance(row) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemAssessmentInstrumentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
