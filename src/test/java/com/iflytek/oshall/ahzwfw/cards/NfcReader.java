package com.iflytek.oshall.ahzwfw.cards;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;
import java.util.Arrays;

import standin.card.ContactlessCard;

/**
 * The phone's NFC reader with a card held to it: the app's IsoDep channel talks to the card stand-in (tests that tap
 * cards run with {@code @Config(shadows = NfcReader.Channel.class)}).
 */
final class NfcReader {

    private NfcReader() {
    }

    /** IsoDep as Robolectric has it, its commands answered by the card on the reader if it is the channel's tag. */
    @Implements(IsoDep.class)
    public static class Channel extends ShadowIsoDep {
        static volatile ContactlessCard onReader;
        private Tag tag;

        @Implementation
        protected void __constructor__(Tag tag) {
            this.tag = tag;
        }

        @Implementation
        protected Tag getTag() {
            return tag;
        }

        @Implementation
        protected byte[] transceive(byte[] command) throws IOException {
            ContactlessCard card = onReader;
            if (card == null || tag != null && !Arrays.equals(tag.getId(), card.getUid())) {
                throw new TagLostException("Tag was lost.");
            }
            return card.transceive(command);
        }
    }

    /** Holds the card to the reader; returns the intent the NFC dispatch gives the screen in front. */
    static Intent tap(ContactlessCard card) {
        Channel.onReader = card;
        Tag tag = Tag.createMockTag(card.getUid(), new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_ID, card.getUid());
    }

    static void takeAway() {
        Channel.onReader = null;
    }
}
