/*
 * Exercises the Api singleton against the backend named by the smartcity.api system property. It
 * covers login and logout, loading containers across pages, and the mutation queue. Each test
 * starts and stops the Harness, and a queued change is checked by waiting for its status. Pointing
 * the property at an unreachable address makes sends fail, and restoring it lets a retry succeed.
 */
package com.lanretro.smartcitymanager

import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.api.MutationQueue.Mutation.Status
import com.lanretro.smartcitymanager.api.Session
import com.lanretro.smartcitymanager.api.repo.ReportEmptyingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Login and the data layer that every screen rests on, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private lateinit var api: Api

    @Before
    fun setUp() {
        Harness.start()
        api = Api.getInstance(Harness.context)
    }

    @After
    fun tearDown() = Harness.stop()

    @Test
    fun loginGivesSessionWithUserAndLogoutKeepsUsername() {
        api.login("jansen", "Afval-2024")
        // The session is read right after login returns, so login must have set it by then.
        val session = api.session!!
        assertEquals("Pieter", session.userInfo.firstName)
        assertEquals("PowerUsers (Dealer)", session.userInfo.role)
        api.logout()
        assertNull(api.session)
        assertEquals("jansen", api.storedUsername)
    }

    @Test
    fun wrongPasswordGivesNoSession() {
        // A wrong password may throw or may just return. The test only requires that no session
        // exists afterwards.
        try {
            api.login("jansen", "wrong")
        } catch (expected: Exception) {
        }
        assertNull(api.session)
    }

    @Test
    fun containersComeFromEveryPage() {
        api.login("jansen", "Afval-2024")
        val serials = api.getContainers2().map { it.serial }
        // The test expects seven containers in total, so getContainers2 must join every page
        // rather than return only the first.
        assertEquals(7, serials.size)
        assertTrue(serials.containsAll(listOf("UF-1001", "DF-2002")))
    }

    @Test
    fun queuedMutationIsSentAndFailedOneIsSentOnRetry() {
        api.login("jansen", "Afval-2024")
        val mutations = api.session!!.mutations
        val sent = ReportEmptyingItem(101, 75, Date())
        mutations.queue(sent)
        assertTrue(Harness.waitFor { sent.status == Status.SUCCEEDED })
        assertNotNull(api.getContainer2(101).lastEmptied)

        // Keeps the real address so it can be restored before the retry.
        val backend = System.getProperty("smartcity.api")
        System.setProperty("smartcity.api", "http://127.0.0.1:9/api/")
        // Sends to this address fail, so this report must end FAILED while the first one stays
        // SUCCEEDED.
        val failed = ReportEmptyingItem(107, 50, Date())
        mutations.queue(failed)
        assertTrue(Harness.waitFor { failed.status == Status.FAILED })

        // A new session for the same user finds the queue where the last one left it.
        val again = Session.Factory(Harness.context).create(api, api.session!!.userIdentifier, api.session!!.userInfo)
        // Items keep queue order, succeeded first and failed second, and the succeeded item is
        // still listed in the new session.
        assertEquals(listOf(Status.SUCCEEDED, Status.FAILED), again.mutations.items.map { it.status })

        System.setProperty("smartcity.api", backend)
        // With the address restored, retry resends the failed report until the backend records the
        // emptying.
        mutations.retry()
        assertTrue(Harness.waitFor { failed.status == Status.SUCCEEDED })
        assertNotNull(api.getContainer2(107).lastEmptied)
    }
}
