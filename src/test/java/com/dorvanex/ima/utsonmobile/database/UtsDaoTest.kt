package com.dorvanex.ima.utsonmobile.database

import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.database.entities.FrequentStation
import com.dorvanex.ima.utsonmobile.database.entities.QBRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class UtsDaoTest {
    /** Room refuses the main thread; the app reaches the DAO from its disk executor. */
    private fun offMainThread(block: () -> Unit) {
        Executors.newSingleThreadExecutor().submit(block).get()
    }

    private val dao = UtsDatabase.getDataBase(ApplicationProvider.getApplicationContext()).utsDao()

    @Test
    fun onlyTheFiveNewestFrequentStationsOfATypeAreKept() = offMainThread {
        (1..6).forEach { dao.insertFrequentStation(FrequentStation('S', "ST$it", it.toLong())) }
        dao.insertFrequentStation(FrequentStation('D', "ST1", 1))
        dao.insertFrequentStation(FrequentStation('S', "ST1", 7)) // re-added: refreshed, not doubled
        dao.deleteOldStation('S')
        assertEquals(listOf("ST1", "ST6", "ST5", "ST4", "ST3"), dao.getFrequentStations('S')) // newest first
        assertEquals(listOf("ST1"), dao.getFrequentStations('D'))

        dao.deleteFreqStation("ST1", 'S')
        assertEquals(4, dao.getFrequentStations('S').size)
        assertEquals(listOf("ST1"), dao.getFrequentStations('D'))
    }

    @Test
    fun quickBookRoutesAreReplacedAndDeletedByRouteId() = offMainThread {
        dao.insertQBRoutes(listOf(QBRoute(11, "NDLS", "BCT"), QBRoute(12, "MAS", "SBC")))
        dao.insertQBRoutes(listOf(QBRoute(11, "NDLS", "CSMT", adult = 2)))
        dao.deleteQBRoutes("12")
        val left = dao.getQBRoutes()
        assertEquals(listOf("CSMT"), left.map { it.destCode })
        assertEquals(2, left[0].adult)
    }
}
