/*
 * Holds two unrelated groups of code: static helpers that merge one record into another field by
 * field, and a Data Matrix encoder. Each merge helper writes into its target object and returns
 * it. Some let a non-empty addition overwrite the target, while others keep the target's value and
 * use the addition only when that value is empty, through firstNonEmpty. encode turns text into
 * codewords with switchable mode encoders, pads them to the symbol's capacity and appends
 * error-correction codewords. It then places the bits, frames each data region with solid and
 * alternating modules, and scales the result into the requested size.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

public class DataMatrixWriter implements AttachListener, com.google.zxing.Writer {
    public DataMatrixWriter(int initialCapacity) {}

    @Override
    public void onAttach(Activity activity) {}

    /**
     * Addition wins: each of value, label and text is copied from additional whenever it is
     * non-null and non-empty, so base keeps a field only where additional has nothing; both
     * arguments must be non-null.
     */
    public static MetadataFields mergeMetadata(MetadataFields base, MetadataFields additional) {
        if(additional.value != null && !StringChecks.isEmpty(additional.value)) {
            base.value = additional.value;
        }
        if(additional.label != null && !StringChecks.isEmpty(additional.label)) {
            base.label = additional.label;
        }
        if(additional.text != null && !StringChecks.isEmpty(additional.text)) {
            base.text = additional.text;
        }
        base.contact = (ContactFields) base.contact;
        return base;
    }
    /**
     * Same addition-wins rule for firstName, lastName and the raw value read through getRawValue,
     * which is stored in base.raw.
     */
    public static ButtonProps mergeNameFields(ButtonProps base, ButtonProps additional) {
        if (additional.firstName != null && !StringChecks.isEmpty(additional.firstName)) {
            base.firstName = additional.firstName;
        }
        if (additional.lastName != null && !StringChecks.isEmpty(additional.lastName)) {
            base.lastName = additional.lastName;
        }
        String rawValue = additional.getRawValue();
        if (rawValue != null && !StringChecks.isEmpty(rawValue)) {
            base.raw = rawValue;
        }
        base.contact = base.contact;
        return base;
    }
    /**
     * Mixes both rules. Name details, value and lastName keep base's non-empty text, while title,
     * subtitle, description, extra and raw take any non-empty addition. Example: base title "A"
     * with addition title "B" gives "B", but base value "A" with addition value "B" keeps "A".
     */
    public static ParsedResult mergeParsedResults(ParsedResult base, ParsedResult addition) {
        ButtonProps baseNameFields = (ButtonProps) base.nameFields;
        ButtonProps additionNameFields = (ButtonProps) addition.nameFields;
        // Fills base's empty first, last and full names and its email from the addition before the
        // remaining fields are compared.
        mergeNameDetails(baseNameFields, additionNameFields);
        // valid is taken from the addition only when base's does not read as true, with a missing
        // value counted as false.
        if (!BooleanUtils.valueOrDefault(baseNameFields.valid, false) && !StringChecks.isEmpty(additionNameFields.valid)) {
            baseNameFields.valid = additionNameFields.valid;
        }
        String lastName = firstNonEmpty(baseNameFields.lastName, additionNameFields.lastName);
        if (lastName != null && !StringChecks.isEmpty(lastName)) {
            baseNameFields.lastName = lastName;
        }
        base.nameFields = baseNameFields;
        String value = firstNonEmpty((String) base.value, (String) addition.value);
        if (value != null && !StringChecks.isEmpty(value)) {
            base.value = value;
        }
        if (!StringChecks.isEmpty((String) addition.title)) {
            base.title = (String) addition.title;
        }
        if (!StringChecks.isEmpty((String) addition.subtitle)) {
            base.subtitle = (String) addition.subtitle;
        }
        if (!StringChecks.isEmpty((String) addition.description)) {
            base.description = (String) addition.description;
        }
        if (!StringChecks.isEmpty((String) addition.extra)) {
            base.extra = (String) addition.extra;
        }
        if (!StringChecks.isEmpty(((ButtonProps) addition.nameFields).getRawValue())) {
            ((ButtonProps) base.nameFields).raw = ((ButtonProps) addition.nameFields).getRawValue();
        }
        return base;
    }
    /**
     * Base wins: street and city come from the addition only when base's own value is empty.
     */
    public static AddressFields mergeAddressFields(AddressFields base, AddressFields addition) {
        String streetAddress = firstNonEmpty(base.getStreet(), addition.getStreet());
        if (streetAddress != null && !StringChecks.isEmpty(streetAddress)) {
            base.street = streetAddress;
        }
        String city = firstNonEmpty(base.city, addition.city);
        if (city != null && !StringChecks.isEmpty(city)) {
            base.city = city;
        }
        return base;
    }
    /**
     * Only email is merged, keeping base's whenever it is non-empty.
     */
    public static ContactFields mergeContactFields(ContactFields base, ContactFields addition) {
        String email = firstNonEmpty((String) base.email, (String) addition.email);
        if (email != null && !StringChecks.isEmpty(email)) {
            base.email = email;
        }
        return base;
    }
    /**
     * Works inside metadata: label and text keep base's non-empty value, then the contact objects
     * are merged the same way; the addition's value and status are not consulted.
     */
    public static ParsedFields mergeParsedFields(ParsedFields base, ParsedFields addition) {
        MetadataFields metadataBase = (MetadataFields) base.metadata;
        MetadataFields metadataAddition = (MetadataFields) addition.metadata;
        String label = firstNonEmpty(metadataBase.label, metadataAddition.label);
        if (label != null && !StringChecks.isEmpty(label)) {
            metadataBase.label = label;
        }
        String text = firstNonEmpty(metadataBase.text, metadataAddition.text);
        if (text != null && !StringChecks.isEmpty(text)) {
            metadataBase.text = text;
        }
        ContactFields contactBase = (ContactFields) metadataBase.contact;
        ContactFields contactFields = mergeContactFields(contactBase, (ContactFields) metadataAddition.contact);
        metadataBase.contact = contactFields;
        base.metadata = metadataBase;
        return base;
    }
    public static ParsedFields mergeParsedFieldsWithHints(ParsedFields base, ParsedFields addition, ParsedHints hints) {
        // A null hints makes this identical to mergeParsedFields.
        if (hints == null) {
            mergeParsedFields(base, addition);
            return base;
        }
        MetadataFields metadataBase = (MetadataFields) base.metadata;
        MetadataFields metadataAddition = (MetadataFields) addition.metadata;
        String label = firstNonEmpty(metadataBase.label, metadataAddition.label);
        if (label != null && !StringChecks.isEmpty(label)) {
            metadataBase.label = label;
        }
        // Text priority is base, then hints.hint, then the addition. Example: empty base text,
        // hint "x" and addition "y" give "x"; if the hint is also empty, the result is "y".
        String text = firstNonEmpty(metadataBase.text, hints.hint);
        if (text != null && !StringChecks.isEmpty(text)) {
            metadataBase.text = text;
        } else {
            text = metadataAddition.text;
            if (text != null && !StringChecks.isEmpty(text)) {
                metadataBase.text = text;
            }
        }
        ContactFields contactBase = (ContactFields) metadataBase.contact;
        ContactFields contactFields = mergeContactFields(contactBase, (ContactFields) metadataAddition.contact);
        metadataBase.contact = contactFields;
        base.metadata = metadataBase;
        return base;
    }
    /**
     * Hints come first in the argument list. Each of the three fields whose value is empty takes
     * its hint and gets status "true"; the street is filled the same way but gets no status.
     */
    public static ResultBuilder mergeResultHints(ResultHints hints, ResultBuilder builder) {
        MetadataFields firstField = builder.firstField;
        if(StringChecks.isEmpty(firstField.value) && !StringChecks.isEmpty((String) hints.firstHint)) {
            firstField.value = (String) hints.firstHint;
            firstField.status = String.valueOf(true);
            builder.firstField = firstField;
        }
        MetadataFields secondField = builder.secondField;
        if(StringChecks.isEmpty(secondField.value) && !StringChecks.isEmpty((String) hints.secondHint)) {
            secondField.value = (String) hints.secondHint;
            secondField.status = String.valueOf(true);
            builder.secondField = secondField;
        }
        MetadataFields thirdField = builder.thirdField;
        if(StringChecks.isEmpty(thirdField.value) && !StringChecks.isEmpty((String) hints.thirdHint)) {
            thirdField.value = (String) hints.thirdHint;
            thirdField.status = String.valueOf(true);
            builder.thirdField = thirdField;
        }
        AddressFields addressFields = builder.addressFields;
        if(StringChecks.isEmpty(addressFields.getStreet()) && !StringChecks.isEmpty((String) hints.addressHint)) {
            addressFields.street = (String) hints.addressHint;
            builder.addressFields = addressFields;
        }
        // Unlike the other hints, a non-empty summary hint replaces the builder's summary even
        // when one is already set.
        String summary = (String) hints.summaryHint;
        if(!StringChecks.isEmpty(summary)) {
            builder.summary = summary;
        }
        return builder;
    }
    /**
     * Base wins for each of city, region, postal code, country and address.
     */
    public static LocationFields mergeLocationFields(LocationFields base, LocationFields addition) {
        String cityPrimary = firstNonEmpty((String) base.city, (String) addition.city);
        if (cityPrimary != null && !StringChecks.isEmpty(cityPrimary)) {
            base.city = cityPrimary;
        }
        String regionPrimary = firstNonEmpty((String) base.region, (String) addition.region);
        if(regionPrimary != null && !StringChecks.isEmpty(regionPrimary)) {
            base.region = regionPrimary;
        }
        String postalCodePrimary = firstNonEmpty((String) base.postalCode, (String) addition.postalCode);
        if(postalCodePrimary != null && !StringChecks.isEmpty(postalCodePrimary)) {
            base.postalCode = postalCodePrimary;
        }
        String countryPrimary = firstNonEmpty((String) base.country, (String) addition.country);
        if (countryPrimary != null && !StringChecks.isEmpty(countryPrimary)) {
            base.country = countryPrimary;
        }
        String address = firstNonEmpty((String) base.address, (String) addition.address);
        if (address != null && !StringChecks.isEmpty(address)) {
            base.address = address;
        }
        return base;
    }
    /**
     * Only text and contact are merged; the addition's value, label and status are ignored.
     */
    public static MetadataFields mergeMetadataFields(MetadataFields base, MetadataFields addition) {
        String textBase = firstNonEmpty(base.text, addition.text);
        if(textBase != null && !StringChecks.isEmpty(textBase)) {
            base.text = textBase;
        }
        ContactFields contact = (ContactFields) base.contact;
        base.contact = mergeContactFields(contact, (ContactFields) addition.contact);
        return base;
    }
    /**
     * Base wins for first, last and full name, the last read through getFullName on both sides,
     * then email through mergeContactFields.
     */
    public static ButtonProps mergeNameDetails(ButtonProps base, ButtonProps addition) {
        String firstName = firstNonEmpty(base.firstName, addition.firstName);
        if(firstName != null && !StringChecks.isEmpty(firstName)) {
            base.firstName = firstName;
        }
        String lastName = firstNonEmpty(base.lastName, addition.lastName);
        if (lastName != null && !StringChecks.isEmpty(lastName)) {
            base.lastName = lastName;
        }
        String fullName = firstNonEmpty(base.getFullName(), addition.getFullName());
        if (fullName != null && !StringChecks.isEmpty(fullName)) {
            base.fullName = fullName;
        }
        ContactFields contactBase = base.contact;
        ContactFields contactAddition = addition.contact;
        base.contact = mergeContactFields(contactBase, contactAddition);
        return base;
    }
    /**
     * Base wins for value, label, status and text, then contact is merged.
     */
    public static MetadataFields mergeAllFields(MetadataFields base, MetadataFields addition) {
        String value = firstNonEmpty(base.value, addition.value);
        if(value != null && !StringChecks.isEmpty(value)) {
            base.value = value;
        }
        String label = firstNonEmpty(base.label, addition.label);
        if(label != null && !StringChecks.isEmpty(label)) {
            base.label = label;
        }
        String status = firstNonEmpty(base.status, addition.status);
        if(status != null && !StringChecks.isEmpty(status)) {
            base.status = status;
        }
        String text = firstNonEmpty(base.text, addition.text);
        if(text != null && !StringChecks.isEmpty(text)) {
            base.text = text;
        }
        base.contact = mergeContactFields((ContactFields) base.contact, (ContactFields) addition.contact);
        return base;
    }

    @Override
    public BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height, Map<com.google.zxing.EncodeHintType, ?> hints) {
        // Checks run in order: empty contents, wrong format, then negative size. A width or height
        // of zero passes and yields an unscaled symbol.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != com.google.zxing.BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException(
              "Can only encode DATA_MATRIX, but got " + format);
        } else if (width >= 0 && height >= 0) {
            SymbolShape shape = SymbolShape.FORCE_NONE;
            Dimension minSize = null;
            Dimension maxSize = null;
            // Without hints the shape stays FORCE_NONE and both size limits stay null; each hint
            // value is cast, so a value of another type throws ClassCastException.
            if (hints != null) {
                SymbolShape requestedShape = (SymbolShape)hints.get(com.google.zxing.EncodeHintType.DATA_MATRIX_SHAPE);
                if (requestedShape != null) {
                    shape = requestedShape;
                }

                 minSize = (Dimension)hints.get(com.google.zxing.EncodeHintType.MIN_SIZE);
                if (minSize == null) {
                    minSize = null;
                }

                 maxSize = (Dimension)hints.get(com.google.zxing.EncodeHintType.MAX_SIZE);
                if (maxSize == null) {
                    maxSize = null;
                }
            }

            // High-level encoding: each encoder handles one encodation mode, selected by index
            Encoder[] encoders = {new AsciiEncoder(7), new C40Encoder(4), new TextEncoder(), new X12Encoder(), new EdifactBase256Encoder(13), new EdifactBase256Encoder(12)};
            EncoderContext context = new EncoderContext(contents);
            context.shape = shape;
            context.minSize = minSize;
            context.maxSize = maxSize;
            if (contents.startsWith("") && contents.endsWith("")) {
                context.codewords.append('\u00ec');
                context.skipAtEnd = 2;
                context.pos += 7;
            } else if (contents.startsWith("") && contents.endsWith("")) {
                context.codewords.append('\u00ed');
                context.skipAtEnd = 2;
                context.pos += 7;
            }
            // Encoding starts in mode 0, AsciiEncoder. Each encode call consumes input and may set
            // newEncoding to an index into encoders; the field is reset to -1 once read, so each
            // switch is taken only once.
            int encodingMode = 0;
            while (context.hasMoreCharacters()) {
                encoders[encodingMode].encode(context);
                int newEncoding = context.newEncoding;
                if (newEncoding >= 0) {
                    context.newEncoding = -1;
                    encodingMode = newEncoding;
                }
            }
            // The count is taken before updateSymbolInfo, whose result is then read from
            // context.symbolInfo for the capacity check.
            int codewordCount = context.getCodewordCount();
            context.updateSymbolInfo();
            int capacity = context.symbolInfo.dataCapacity;
            // When encoding ended in modes 1 to 3 (C40, Text, X12) and room remains, codeword 254
            // unlatches back to ASCII; modes 0, 4 and 5 get none.
            if (codewordCount < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
                context.codewords.append('\u00fe');
            }
            StringBuilder codewords = context.codewords;
            // The first padding codeword is 129 itself, added only if there is room.
            if (codewords.length() < capacity) {
                codewords.append('\u0081');
            }
            // Fill the remaining capacity with pseudo-random pad codewords
            while (codewords.length() < capacity) {
                // Pad value from the 1-based position of the new codeword, kept within 1..254.
                // Example: with 4 codewords present the position is 5, 5*149 % 253 = 239,
                // 239+1+129 = 369, above 254, so 115 is appended.
                int padding = (codewords.length() + 1) * 149 % 253 + 1 + 129;
                if (padding > 254) {
                    padding -= 254;
                }
                codewords.append((char) padding);
            }
            String encoded = context.codewords.toString();

            // The symbol is looked up again from the padded length; it must have exactly that data
            // capacity, or the check below throws.
            SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

            // Error correction, interleaved over several blocks for larger symbols
            int[] factorSets = ErrorCorrection.FACTOR_SETS;
            int encodedLength = encoded.length();
            int dataCapacity = symbolInfo.dataCapacity;
            if (encodedLength != dataCapacity) {
                throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
            }
            // Sized to hold the data plus every error codeword, which the interleaved branch
            // relies on when it sets the length to the capacity.
            StringBuilder withEcc = new StringBuilder(dataCapacity + symbolInfo.errorCodewords);
            withEcc.append(encoded);
            int blockCount = symbolInfo.getInterleavedBlockCount();
            if (blockCount == 1) {
                withEcc.append(ErrorCorrection.createECCBlock(encoded, symbolInfo.errorCodewords));
            } else {
                // Extends to data plus error length, filled with zero chars, so ECC codewords can
                // be written at their interleaved positions with setCharAt.
                withEcc.setLength(withEcc.capacity());
                int[] dataSizes = new int[blockCount];
                int[] errorSizes = new int[blockCount];
                int[] startPositions = new int[blockCount];
                int nextBlock;
                for (int block = 0; block < blockCount; block = nextBlock) {
                    nextBlock = block + 1;
                    dataSizes[block] = symbolInfo.getDataLengthForInterleavedBlock(nextBlock);
                    errorSizes[block] = symbolInfo.blockErrorLength;
                    startPositions[block] = 0;
                    if (block > 0) {
                        startPositions[block] = startPositions[block - 1] + dataSizes[block];
                    }
                }
                for (int block = 0; block < blockCount; block++) {
                    StringBuilder blockData = new StringBuilder(dataSizes[block]);
                    // Block b takes every blockCount-th data codeword starting at b; with 2
                    // blocks, block 1 takes positions 1, 3, 5 and so on.
                    for (int index = block; index < symbolInfo.dataCapacity; index += blockCount) {
                        blockData.append(encoded.charAt(index));
                    }
                    String ecc = ErrorCorrection.createECCBlock(blockData.toString(), errorSizes[block]);
                    int index = block;
                    int eccIndex = 0;
                    // ECC codewords are interleaved the same way after the data: codeword k of
                    // block b goes to dataCapacity + b + k*blockCount.
                    while (index < errorSizes[block] * blockCount) {
                        withEcc.setCharAt(symbolInfo.dataCapacity + index, ecc.charAt(eccIndex));
                        index += blockCount;
                        eccIndex++;
                    }
                }
            }
            String codewordsWithEcc = withEcc.toString();

            // Place the codewords diagonally into the data region
            BitMatrixEncoder placement = new BitMatrixEncoder<>(codewordsWithEcc, symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
            int row = 4;
            int col = 0;
            int pos = 0;
            // Starting at row 4, column 0, each pass first handles whichever of the four corner
            // cases applies at the edge. It then sweeps up-right and down-left, giving each next
            // codeword to a spot with no bit set yet, until both row and column leave the symbol.
            do {
                if (row == placement.numRows && col == 0) {
                    placement.placeCorner1(pos);
                    pos++;
                }
                if (row == placement.numRows - 2 && col == 0 && placement.numCols % 4 != 0) {
                    placement.placeCorner2(pos);
                    pos++;
                }
                if (row == placement.numRows - 2 && col == 0 && placement.numCols % 8 == 4) {
                    placement.placeCorner3(pos);
                    pos++;
                }
                if (row == placement.numRows + 4 && col == 2 && placement.numCols % 8 == 0) {
                    placement.placeCorner4(pos);
                    pos++;
                }
                do {
                    // hasBit takes the column first, while placeCodeword takes the row first.
                    if (row < placement.numRows && col >= 0 && !placement.hasBit(col, row)) {
                        placement.placeCodeword(row, col, pos);
                        pos++;
                    }
                    row -= 2;
                    col += 2;
                } while (row >= 0 && col < placement.numCols);
                // Moves to the start of the down-left sweep; the later step of row+3 and col+1
                // starts the next up-right sweep.
                row++;
                col += 3;
                do {
                    if (row >= 0 && col < placement.numCols && !placement.hasBit(col, row)) {
                        placement.placeCodeword(row, col, pos);
                        pos++;
                    }
                    row += 2;
                    col -= 2;
                } while (row < placement.numRows && col >= 0);
                row += 3;
                col++;
            } while (row < placement.numRows || col < placement.numCols);
            // An unfilled bottom-right corner gets a fixed pattern of two dark modules on its
            // diagonal.
            if (!placement.hasBit(placement.numCols - 1, placement.numRows - 1)) {
                placement.setBit(placement.numCols - 1, placement.numRows - 1, true);
                placement.setBit(placement.numCols - 2, placement.numRows - 2, true);
            }

            // Copies data modules into the full matrix and frames each region. Above it goes a row
            // alternating dark and light, starting dark; on its left a solid dark column; on its
            // right an alternating column; below it a solid dark row. Example: with regionCols 10,
            // data columns 0 to 9 occupy matrix columns 1 to 10, between the solid and alternating
            // borders.
            int symbolWidth = symbolInfo.getSymbolWidth();
            int symbolHeight = symbolInfo.getSymbolHeight();
            ByteMatrix bits = new ByteMatrix(symbolInfo.getMatrixWidth(), symbolInfo.getMatrixHeight());
            int matrixY = 0;

            for (int y = 0; y < symbolHeight; ++y) {
                int matrixX;
                if (y % symbolInfo.regionRows == 0) {
                    matrixX = 0;

                    for (int x = 0; x < symbolInfo.getMatrixWidth(); ++x) {
                        bits.set(matrixX, matrixY, x % 2 == 0);
                        ++matrixX;
                    }

                    ++matrixY;
                }

                matrixX = 0;

                for (int x = 0; x < symbolWidth; ++x) {
                    if (x % symbolInfo.regionCols == 0) {
                        bits.set(matrixX, matrixY, true);
                        ++matrixX;
                    }

                    // placement.bits is stored row by row with numCols entries per row, and a
                    // stored 1 means dark.
                    bits.set(matrixX, matrixY, ((byte[]) placement.bits)[placement.numCols * y + x] == 1);
                    ++matrixX;
                    if (x % symbolInfo.regionCols == symbolInfo.regionCols - 1) {
                        bits.set(matrixX, matrixY, y % 2 == 0);
                        ++matrixX;
                    }
                }

                ++matrixY;
                if (y % symbolInfo.regionRows == symbolInfo.regionRows - 1) {
                    matrixX = 0;

                    for (int x = 0; x < symbolInfo.getMatrixWidth(); ++x) {
                        bits.set(matrixX, matrixY, true);
                        ++matrixX;
                    }

                    ++matrixY;
                }
            }

            int matrixWidth = bits.width;
            int matrixHeight = bits.height;
            // scale is the largest whole factor that fits both dimensions, and the padding centres
            // the symbol. Example: an 18x18 matrix in 100x100 gives scale 5 and 5 pixels of
            // padding on each side. A request smaller than the matrix on either side gives scale 1
            // and no padding.
            int outputWidth = Math.max(width, matrixWidth);
            int outputHeight = Math.max(height, matrixHeight);
            int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
            int leftPadding = (outputWidth - matrixWidth * scale) / 2;
            int topPadding = (outputHeight - matrixHeight * scale) / 2;
            BitMatrix output;
            // The output is the requested size only when both dimensions fit the matrix; otherwise
            // it is exactly matrix-sized.
            if (height >= matrixHeight && width >= matrixWidth) {
                output = new BitMatrix(width, height);
            } else {
                output = new BitMatrix(matrixWidth, matrixHeight);
                leftPadding = 0;
                topPadding = 0;
            }

            int bitCount = output.bits.length;
            for (int i = 0; i < bitCount; i++) {
                output.bits[i] = 0;
            }

            // Each dark module becomes a scale-by-scale square at its padded position.
            for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; ++inputY, outputY += scale) {
                for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; ++inputX, outputX += scale) {
                    if (bits.get(inputX, inputY) == 1) {
                        output.setRegion(outputX, outputY, scale, scale);
                    }
                }
            }

            return output;
        } else {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "" + height);
        }
    }
    /**
     * Returns base unless StringChecks counts it as empty, otherwise the addition even if that is
     * empty or null, so callers test the result again before assigning.
     */
    public static String firstNonEmpty(String base, String addition) {
        return !StringChecks.isEmpty(base) ? base : addition;
    }
}
