/*
 * Records one file at a time and plays it back, with recorder, player and file as the shared
 * state. startRecording drops any player and deletes the previous file before creating a new
 * timestamped one. stopRecording releases the recorder and then enables playback and saving
 * through setButtons. Playback creates a MediaPlayer lazily, and seekBarUpdate polls its position
 * every 100 ms while a player exists. onDestroy releases both and deletes the file unless Save has
 * set saved.
 */
package com.example.naturepalestinesociety.controller.activities.post

import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.SeekBar
import com.example.naturepalestinesociety.R
import com.example.naturepalestinesociety.databinding.ActivityVoiceRecorderBinding
import com.example.naturepalestinesociety.helpers.BaseActivity
import java.io.File

/**
 * Records a voice note with MediaRecorder and plays it back; saving returns its absolute path as
 * "file" with result code 5000. The caller owns the file from then on; an unsaved one is deleted.
 */
class VoiceRecorder : BaseActivity() {
    private lateinit var binding: ActivityVoiceRecorderBinding
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var file: File? = null
    /**
     * Set only by Save; it stops onDestroy from deleting a file the caller now owns.
     */
    private var saved = false
    private val handler = Handler(Looper.getMainLooper())
    private val seekBarUpdate = object : Runnable {
        // Reschedules itself while player is non-null. stopPlaying sets player to null, so the
        // next run ends the loop.
        override fun run() {
            player?.let { binding.seekbarProgress.progress = it.currentPosition; handler.postDelayed(this, 100) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceRecorderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Nothing is recorded yet, so file is null and Save, play and replay start disabled.
        setButtons(recording = false)

        binding.buttonStartRecording.setOnClickListener { startRecording() }
        binding.buttonStopRecording.setOnClickListener { stopRecording() }
        binding.play.setOnClickListener {
            val player = player
            // Pausing keeps the player and its position, so the next tap resumes from the same
            // point.
            if (player?.isPlaying == true) player.pause().also { binding.play.setImageResource(R.drawable.ic_media_play) }
            else startPlaying(fromStart = false)
        }
        binding.replay.setOnClickListener { startPlaying(fromStart = true) }
        binding.seekbarProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, because the progress set by seekBarUpdate also triggers
                // this callback.
                if (fromUser) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.buttonSaveRecording.setOnClickListener {
            saved = true
            // file is non-null here because Save is only enabled once a recording exists.
            setResult(5000, Intent().putExtra("file", file!!.absolutePath))
            finish()
        }
    }

    private fun startRecording() {
        // Releases the player of the old file before that file is deleted.
        stopPlaying()
        file?.delete()
        // Falls back to internal storage when no external files directory is available. The
        // millisecond timestamp gives each recording a new name.
        file = File(getExternalFilesDir(null) ?: filesDir, "voice_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file!!.absolutePath)
            prepare()
            start()
        }
        binding.chronometer.base = SystemClock.elapsedRealtime()
        binding.chronometer.start()
        setButtons(recording = true)
    }

    private fun stopRecording() {
        // A stopped recorder can't be restarted, so it is released and dropped; the next recording
        // builds a new one.
        recorder?.apply { stop(); release() }
        recorder = null
        binding.chronometer.stop()
        setButtons(recording = false)
    }

    /** Starts or resumes playback of the recording, from the beginning when asked. */
    private fun startPlaying(fromStart: Boolean) {
        // Reuses the existing player so that resuming keeps its position. A new player is prepared
        // synchronously only on the first play or after stopPlaying.
        val player = player ?: MediaPlayer().apply {
            setDataSource(file!!.absolutePath)
            prepare()
            setOnCompletionListener { binding.play.setImageResource(R.drawable.ic_media_play) }
        }.also { player = it }
        // Both duration and currentPosition are in milliseconds, so the seek bar's range matches
        // the positions written into it.
        binding.seekbarProgress.max = player.duration
        if (fromStart) player.seekTo(0)
        player.start()
        binding.play.setImageResource(R.drawable.ic_not_started_24)
        // Starts the progress polling on the main thread.
        handler.post(seekBarUpdate)
    }

    private fun stopPlaying() {
        player?.release()
        player = null
        binding.seekbarProgress.progress = 0
        binding.play.setImageResource(R.drawable.ic_media_play)
    }

    private fun setButtons(recording: Boolean) {
        binding.buttonStartRecording.isEnabled = !recording
        binding.buttonStopRecording.isEnabled = recording
        // Playback and saving need a recorded file and no recording in progress.
        listOf(binding.buttonSaveRecording, binding.play, binding.replay).forEach { it.isEnabled = file != null && !recording }
    }

    override fun onDestroy() {
        handler.removeCallbacks(seekBarUpdate)
        // Frees a recorder that is still running when the activity closes; stopPlaying then frees
        // the player.
        recorder?.release()
        stopPlaying()
        if (!saved) file?.delete()
        super.onDestroy()
    }
}
