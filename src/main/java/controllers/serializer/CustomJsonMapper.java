/*
 * On construction, registers a Jackson module on Play's shared mapper so that every ObjectId
 * serializes as its toString text.
 */
package controllers.serializer;

import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import javax.inject.Inject;

import org.bson.types.ObjectId;

import play.libs.Json;

public class CustomJsonMapper {

    @Inject
    public CustomJsonMapper() {
        // The mapper is the global one from play.libs.Json, so this changes serialization for all
        // callers of that mapper.
        Json.mapper().registerModule(new SimpleModule().addSerializer(ObjectId.class, ToStringSerializer.instance));
    }
}
