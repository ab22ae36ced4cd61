package com.syrodex.innovation.connect.customize;

import com.syrodex.innovation.connect.util.LocalDataUtils;

import crypto.CryptoUtils;
import io.objectbox.converter.PropertyConverter;

/**
 * Stores a contact's name, last two characters and number encrypted with the local secret key, and
 * gives them back in plain text.
 */
public class EncryptionConverter implements PropertyConverter<String, String> {

    @Override
    public String convertToEntityProperty(String databaseValue) {
        return CryptoUtils.decrypt(LocalDataUtils.INSTANCE.getSecretKey(), databaseValue);
    }

    @Override
    public String convertToDatabaseValue(String entityProperty) {
        return CryptoUtils.encrypt(LocalDataUtils.INSTANCE.getSecretKey(), entityProperty);
    }
}
