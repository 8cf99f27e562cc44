package com.zalmelin.module;

/**
 * Module record whose display fields are filled per module name by configureModule. The fields it
 * writes, such as title, description, shortName, zipPath and baseName, come from MyModuleBase.
 * Because the class is Cloneable, Object.clone copies an instance field by field, and the
 * primitive flags below are copied by value.
 */
public class MyModule extends MyModuleBase implements Cloneable {

	/**
	 * Kind flags. In this file only the NASEC branch writes them, setting isBible to false and
	 * isDictionary to true. Every other branch leaves all four flags as they were before the call.
	 * isEbook and isAudio are not written anywhere in this file.
	 */
	public boolean isBible;
	public boolean isDictionary;
	public boolean isEbook;
	public boolean isAudio;
	
	/**
	 * Fills title, description and the listing fields for one known module name, then always calls
	 * loadModuleInfo. The name must not be null, because name.equals would throw a
	 * NullPointerException. Matching is exact and case-sensitive, so "nasb" or "NASB " match no
	 * branch. An unknown name skips every branch and still reaches loadModuleInfo with nothing set
	 * here. description is appended to and never reset. Calling this twice on the same object
	 * therefore repeats the whole text after the first copy.
	 */
	private void configureModule(String name) {
		
		// NASB and NASB+ share one branch because almost all of their text is identical. They
		// differ only in title, the upgrade note, shortName, sizeText, the images and zipPath.
		// Each of those differences is chosen by re-testing name.equals("NASB"), so any name
		// reaching the else parts is "NASB+".
		if (name.equals("NASB") || name.equals("NASB+")) {
			// Set title first, because fullTitle is copied from it at the end of the branch.
			if (name.equals("NASB")) {
				title = "New American Standard Bible";
			} else {
				title = "New American Standard Bible with Strong's Numbers"; 
			}
			// The text is HTML. Line breaks come from <br> and from block tags such as <p> and
			// <center>. A plain newline inside a literal would collapse to a space when rendered
			// as HTML. Because += is used, whatever description held before this call stays in
			// front of the new text.
			description += "Originally produced in 1971, the NASB is widely embraced and trusted as a literal English translation. Today, the updated NASB offers increased clarity and readability for greater understanding and smoother reading while maintaining accuracy. The NASB speaks with fresh power to each generation, to give wisdom that leads to salvation so that men and women may serve Christ for the glory of God.<br>";
			description += "<br>";
			description += "The NASB has been produced with the conviction that the words of Scripture, as originally penned in the Hebrew, Aramaic, and Greek, were inspired by God. You can be assured that, instead of telling the reader what to think, the NASB provides the most precise translation with which to conduct a personal journey through the Word of God. Discover what the original text says, word-for-word.<br>";
			description += "This Bible includes red-letter support for the words of Jesus in the gospels.<br>";
			// Only plain NASB gets the paragraph pointing to NASB+. NASB+ is the edition that
			// paragraph recommends, so it would make no sense in the NASB+ text.
			if (name.equals("NASB")) {
				description += "<br>";
				description += "This version does not include Strong's numbers, but if you are interested in a Bible that includes Strong's numbers, <b>try NASB+ with Strong's Numbers</b> also available from Bible-Discovery. Upgrade is not available.<br>";
			}
			description += "<br>";
			description += "<br>";
			description += "<center><h1>NEW AMERICAN STANDARD BIBLE</h1></center>";
			description += "<center>Copyright (C) 1960,1962,1963,1968,1971,1972,1973,1975,1977,1995 by</center><br>";
			description += "<center>THE LOCKMAN FOUNDATION</center><br>";
			description += "<center>A Corporation Not for Profit</center><br>";
			description += "<center>LA HABRA, CA</center><br>";
			description += "<center>All Rights Reserved</center><br>";
			description += "<center>http://www.lockman.org</center><br>";
			description += "<br>";
			description += "The \"NASB,\" \"NAS,\" \"New American Standard Bible,\" and \"New American Standard\" trademarks are registered in the United States Patent and<br>";
			description += "Trademark Office by The Lockman Foundation.  Use of these trademarks<br>";
			description += "requires the permission of The Lockman Foundation.<br>";
			description += "<br>";
			description += "<center><h2>PERMISSION TO QUOTE</h2></center>";
			description += "<br>";
			description += "<p>The text of the New American Standard Bible(R) may be quoted and/or reprinted up to and inclusive of five hundred (500) verses without express written permission of The Lockman Foundation, providing the verses do not amount to a complete book of the Bible nor do the verses quoted account for more than 25% of the total work in which they are quoted.</p>";
			description += "<p>Notice of copyright must appear on the title or copyright page of the work as follows:</p>";
			description += "<p>\"Scripture taken from the NEW AMERICAN STANDARD BIBLE(R), Copyright (C) 1960,1962,1963,1968,1971,1972,1973,1975,1977,1995 by The Lockman Foundation.  Used by permission.\"</p>";
			description += "<p>When quotations from the NASB(R) text are used in not-for-sale media, such as church bulletins, orders of service, posters, transparencies or similar media, the abbreviation (NASB) may be used at the end of the quotation.</p>";
			description += "<p>This permission to quote is limited to material which is wholly manufactured in compliance with the provisions of the copyright laws of the United States of America.  The Lockman Foundation may terminate this permission at any time.</p>";
			description += "<p>Quotations and/or reprints in excess of the above limitations, or other permission requests, must be directed to and approved in writing by The Lockman Foundation, PO Box 2279, La Habra, CA 90632-2279 (714)879-3055.</p>";
			description += "http://www.lockman.org.<br>";
			description += "<br>";
			description += "Printed in the United States of America<br>";
			description += "<br>";
			description += "1 2 3 4 5 6 7 8 9 / 00 99 98 97 96 95<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>FOREWORD</h2></center>";
			description += "<br>";
			description += "<center><h2>SCRIPTURAL PROMISE</h2></center>";
			description += "<br>";
			description += "<b><i>“The grass withers, the flower fades, but the word of our God stands forever.”</i></b> - Isaiah 40:8<br>";
			description += "<br>";
			description += "<p>   The New American Standard Bible has been produced with the conviction that the words of Scripture as originally penned in the Hebrew, Aramaic, and Greek were inspired by God.  Since they are the eternal Word of God, the Holy Scriptures speak with fresh power to each generation, to give wisdom that leads to salvation, that men may serve Christ to the glory of God.</p>";
			description += "<p>   The purpose of the Editorial Board in making this translation was to adhere as closely as possible to the original languages of the Holy Scriptures, and to make the translation in a fluent and readable style according to current English usage.</p>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>THE FOURFOLD AIM OF THE LOCKMAN FOUNDATION</h2></center>";
			description += "<br>";
			description += "1.  These publications shall be true to the original Hebrew, Aramaic, and Greek.<br>";
			description += "2.  They shall be grammatically correct.<br>";
			description += "3.  They shall be understandable.<br>";
			description += "4.  They shall give the Lord Jesus Christ His proper place, the place which the Word gives Him; therefore, no work will ever be personalized.<br>";
			description += "<br>";
			description += "<center><h2>PREFACE TO THE NEW AMERICAN STANDARD BIBLE</h2></center>";
			description += "<br>";
			description += "<p>   In the history of English Bible translations, the King James Version is the most prestigious.  This time-honored version of 1611, itself a revision of the Bishops' Bible of 1568, became the basis for the English Revised Version appearing in 1881 (New Testament) and 1885 (Old Testament).  The American counterpart of this last work was published in 1901 as the American Standard Version. The ASV, a product of both British and American scholarship, has been highly regarded for its scholarship and accuracy.  Recognizing the values of the American Standard Version, The Lockman Foundation felt an urgency to preserve these and other lasting values of the ASV by incorporating recent discoveries of Hebrew and Greek textual sources and by rendering it into more current English. Therefore, in 1959 a new translation project was launched, based on the time-honored principles of translation of the ASV and KJV. The result is the New American Standard Bible.</p>";
			description += "<p>   Translation work for the NASB was begun in 1959.  In the preparation of this work numerous other translations have been consulted along with the linguistic tools and literature of biblical scholarship.  Decisions about English renderings were made by consensus of a team composed of educators and pastors.  Subsequently, review and evaluation by other Hebrew and Greek scholars outside the Editorial Board were sought and carefully considered.</p>";
			description += "<p>   The Editorial Board has continued to function since publication of the complete Bible in 1971.  This edition of the NASB represents revisions and refinements recommended over the last several years as well as thorough research based on modern English usage.</p>";
			description += "<br>";
			description += "<center><h2>PRINCIPLES OF TRANSLATION</h2></center>";
			description += "<br>";
			description += "<p>MODERN ENGLISH USAGE: The attempt has been made to render the grammar and terminology in contemporary English.  When it was felt that the word-for-word literalness was unacceptable to the modern reader, a change was made in the direction of a more current English idiom.  In the instances where this has been done, the more literal rendering has been indicated in the notes.  There are a few exceptions to this procedure.  In particular, frequently “And” is not translated at the beginning of sentences because of differences in style between ancient and modern writing.  Punctuation is a relatively modern invention, and ancient writers often linked most of their sentences with “and” or other connectives.  Also, the Hebrew idiom “answered and said” is sometimes reduced to “answered” or “said” as demanded by the context. For current English the idiom “it came about that” has not been translated in the New Testament except when a major transition is needed.</p>";
			description += "<p>ALTERNATIVE READINGS: In addition to the more literal renderings, notations have been made to include alternate translations, reading of variant manuscripts and explanatory equivalents of the text.  Only such notations have been used as have been felt justified in assisting the reader's comprehension of the terms used by the original author.</p>";
			description += "<p>HEBREW TEXT: In the present translation the latest edition of Rudolf Kittel's BIBLIA HEBRAICA has been employed together with the most recent light from lexicography, cognate languages, and the Dead Sea Scrolls.</p>";
			description += "<p>HEBREW TENSES: Consecution of tenses in Hebrew remains a puzzling factor in translation.  The translators have been guided by the requirements of a literal translation, the sequence of tenses, and the immediate and broad contexts.</p>";
			// <IT> and <CS> are not standard HTML tags. They stay in the string exactly as
			// written, and this method does nothing to them.
			description += "<p>THE PROPER NAME OF GOD IN THE OLD TESTAMENT: In the Scriptures, the name of God is most significant and understandably so.  It is inconceivable to think of spiritual matters without a proper designation for the Supreme Deity.  Thus the most common name for the Deity is God, a translation of the original <IT>Elohim</IT>.  One of the titles for God is Lord, a translation of <IT>Adonai</IT>.  There is yet another name which is particularly assigned to God as His special or proper name, that is, the four letters YHWH (Exodus 3:14 and Isaiah 42:8).  This name has not been pronounced by the Jews because of reverence for the great sacredness of the divine name.  Therefore, it has been consistently translated L<CS>ORD</CS>.  The only exception to this translation of YHWH is when it occurs in immediate proximity to the word Lord, that is, <IT>Adonai</IT>.  In that case it is regularly translated G<CS>OD</CS> in order to avoid confusion.</p>";
			description += "<p>  It is known that for many years YHWH has been transliterated as Yahweh, however no complete certainty attaches to this pronunciation.</p>";
			description += "<p>GREEK TEXT: Consideration was given to the latest available manuscripts with a view to determining the best Greek text. In most instances the 26th edition of Eberhard Nestle's NOVUM TESTAMENTUM GRAECE was followed.</p>";
			description += "<p>GREEK TENSES: A careful distinction has been made in the treatment of the Greek aorist tense (usually translated as the English past, “He did”) and the Greek imperfect tense (normally rendered either as English past progressive, “He was doing”; or, if inceptive, as “He began to do” or “He started to do”; or else if customary past, as “He used to do”).  “Began” is italicized if it renders an imperfect tense, in order to distinguish it from the Greek verb for “begin.” In some contexts the difference between the Greek imperfect and the</p>";
			description += "<p>English past is conveyed better by the choice of vocabulary or by other words in the context, and in such cases the Greek imperfect may be rendered as a simple past tense (e.g. “had an illness for many years” would be preferable to “was having an illness for many years” and would be understood in the same way).</p>";
			description += "<p>On the other hand, not all aorists have been rendered as English pasts (“He did”), for some of them are clearly to be rendered as English perfects (“He has done”), or even as past perfects (“He had done”), judging from the context in which they occur.  Such aorists have been rendered as perfects or past perfects in this translation.</p>";
			description += "<p>As for the distinction between aorist and present imperatives, the translators have usually rendered these imperatives in the customary manner, rather than attempting any such fine distinction as “Begin to do!” (for the aorist imperative), or, “Continually do!” (for the present imperative).</p>";
			description += "<p>As for sequence of tenses, the translators took care to follow English rules rather than Greek in translating Greek presents, imperfects and aorists.  Thus, where English says, “We knew that he was doing,” Greek puts it, “We knew that he does”; similarly, “We knew that he had done” is the Greek, “We knew that he did.” Likewise, the English, “When he had come, they met him,” is represented in Greek by, “When he came, they met him.” In all cases a consistent transfer has been made from the Greek tense in the subordinate clause to the appropriate tense in English.</p>";
			description += "<p>In the rendering of negative questions introduced by the particle <IT>me-</IT> (which always expects the answer “No”) the wording has been altered from a mere, “Will he not do this?” to a more accurate, “He will not do this, will he?”</p>";
			description += "<br>";
			description += "<center><h2>THE LOCKMAN FOUNDATION</h2></center>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>EXPLANATION OF GENERAL FORMAT</h2></center>";
			description += "<br>";
			description += "<p>NOTES AND CROSS REFERENCES are placed in a column adjoining the text on the page and listed under verse numbers to which they refer. Superior numbers refer to literal renderings, alternate translations, or explanations.  Superior letters refer to cross references.  Cross references in italics are parallel passages.</p>";
			description += "<p>PARAGRAPHS are designated by bold face verse numbers or letters.</p>";
			description += "<p>QUOTATION MARKS are used in the text in accordance with modern English usage.</p>";
			description += "<p>“THOU,” “THEE” AND “THY” are not used in this edition and have been rendered as “YOU” and “YOUR.”</p>";
			description += "<p>PERSONAL PRONOUNS are capitalized when pertaining to Deity.</p>";
			description += "<p>ITALICS are used in the text to indicate words which are not found in the original Hebrew, Aramaic, or Greek but implied by it.  Italics are used in the marginal notes to signify alternate readings for the text. Roman text in the marginal alternate readings is the same as italics in the Bible text.</p>";
			description += "<p>SMALL CAPS in the New Testament are used in the text to indicate Old Testament quotations or obvious references to Old Testament texts. Variations of Old Testament wording are found in New Testament citations depending on whether the New Testament writer translated from a Hebrew text, used existing Greek or Aramaic translations, or paraphrased the material.  It should be noted that modern rules for the indication of direct quotation were not used in biblical times; thus, the ancient writer would use exact quotations or references to quotation without specific indication of such.</p>";
			description += "<p>ASTERISKS are used to mark verbs that are historical presents in the Greek which have been translated with an English past tense in order to conform to modern usage.  The translators recognized that in some contexts the present tense seems more unexpected and unjustified to the English reader than a past tense would have been.  But Greek authors frequently used the present tense for the sake of heightened vividness, thereby transporting their readers in imagination to the actual scene at the time of occurrence.  However, the translators felt that it would be wise to change these historical presents to English past tenses.</p>";
			description += "<br>";
			description += "<center><h2>ABBREVIATIONS AND SPECIAL MARKINGS:</h2></center>";
			description += "<br>";
			description += "Aram      = Aramaic<br>";
			description += " DSS      = Dead Sea Scrolls<br>";
			description += "  Gr      = Greek translation of O.T. (Septuagint or LXX) or Greek text of N.T.<br>";
			description += " Heb      = Hebrew text, usually Masoretic<br>";
			description += " Lat      = Latin<br>";
			description += " M.T.     = Masoretic text<br>";
			description += " Syr      = Syriac<br>";
			description += " Lit      = A literal translation<br>";
			description += "  Or      = An alternate translation justified by the Hebrew, Aramaic, or Greek<br>";
			description += "  [ ]     = In text, brackets indicate words probably not in the  original writings<br>";
			description += "  [ ]     = In margin, brackets indicate references to a name, place or thing similar to, but not identical with that in the text<br>";
			description += "  cf      = compare<br>";
			description += "f, ff     = following verse or verses<br>";
			description += "mg = Refers to a marginal reading on another verse<br>";
			description += "ms, mss   = manuscript, manuscripts<br>";
			description += "v, vv     = verse, verses<br>";
			// Two-letter language code. The English modules use "en" and the Spanish ones use
			// "es".
			languageCode = "en";
			publisher = "The Lockman Foundation";
			// restricted is false in every branch of this method.
			restricted = false;
			
			// Plain NASB, NBLH and LBLA never assign zipPath here, so they keep whatever value it
			// had before the call. Only NASB+ and NASEC set an explicit path.
			if (name.equals("NASB")) {
				shortName = "NASB";
				sizeText = "5.9 MB";				
				// The image name is derived from baseName. For example, a baseName of "ABC" gives
				// "ABC.jpg". The small and large images point to the same file.
				imageSmall = baseName + ".jpg";
				imageLarge = baseName + ".jpg";				
			}
			else {
				// The "Bible-" prefix here matches the "Dict-" prefix used for the dictionary in
				// the NASEC branch. The suffix is the shortName "NASBS", not the module name
				// "NASB+".
				zipPath = "download/Bible-NASBS.zip";
				// The short name is "NASBS", not "NASB+". The zip path and the image file use the
				// same "NASBS" form.
				shortName = "NASBS";
				sizeText = "10.7 MB";				
				// Here the image is a fixed name rather than baseName + ".jpg", so it does not
				// change with baseName.
				imageSmall = "NASBS.jpg";
				imageLarge = "NASBS.jpg";				
			}
			
			// This copies the String reference. If title is reassigned after this line, fullTitle
			// keeps the old value. This is why every branch makes this assignment after setting
			// title.
			fullTitle = title;
			// rating 10 and priority 3 are the same in all four branches.
			rating = 10;
			priority = 3;

			// All four branches set the same appVersion and dataVersion pair.
			appVersion = "3.6.0";
			dataVersion = "2.2.0";
			
		}
		else if (name.equals("NBLH")) {
			title = "Nueva Biblia Latinoamericana de Hoy";
			description += "<br>";
			description += "<center><h2>Nueva Biblia Latinoamericana de Hoy</h2></center>";
			description += "<center>Copyright (c) 2005 por The Lockman Foundation</center>";
			description += "<center>La Habra, California 90631</center>";
			description += "<center>Sociedad no comercial</center>";
			description += "<center>Derechos Reservados</center>";
			description += "<center>www.NBLH.org (Español) www.lockman.org (English)</center>";
			description += "<br>";
			description += "<br>";
			description += "Texto derivado de LA BIBLIA DE LAS AMERICAS Copyright (c) 1986, 1995, 1997 por The Lockman Foundation<br>";
			description += "<br>";
			description += "<br>";
			description += "\"NBLH\" y \"Nueva Biblia Latinoamericana de Hoy\" son marcas por The Lockman Foundation. El uso de estas marcas requiere el permiso de The Lockman Foundation.<br>";
			description += "<br>";
			description += "Quedan reservados en todos los países los derechos de reproducción y adaptación.<br>";
			description += "<br>";
			description += "Permiso para citar, por favor visite www.NBLH.org o www.Lockman.org<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>Promesa de las Escrituras</h2></center>";
			description += "<br>";
			description += "<b><i>“Se seca la hierba, se marchita la flor, Pero la palabra de nuestro Dios permanece para siempre.”</i></b> - Isaías 40:8<br>";
			description += "<br>";
			description += "<center><h2>Prefacio</h2></center>";
			description += "<br>";
			description += "<p>La Nueva Biblia Latinoamericana de Hoy, con amplificaciones y referencias, es una traducción fiel de las Sagradas Escrituras según fueron escritas originalmente en Hebreo, Arameo y Griego. Se ha producido con el propósito de ofrecer al mundo de habla Hispana la riqueza y el poder de la Palabra de Dios en forma tal que sea un verdadero tesoro devocional y un instrumento práctico de estudio.</p>";
			description += "<p>Esta nueva versión es producto de la intensa labor y dedicación de un considerable número de eruditos de distintas denominaciones Cristianas, representantes de varios países de la América Latina y los Estados Unidos. Se publica con la firme convicción de que las Sagradas Escrituras, según fueron escritas en los idiomas originales, fueron inspiradas por Dios, y puesto que son Su eterna Palabra, hablan con renovado poder a cada generación para impartir la sabiduría que lleva a la salvación en Cristo, equipando al creyente para disfrutar de una vida abundante y feliz en la tierra, y constituyéndolo en testimonio viviente de la verdad para la gloria eterna de Dios.</p>";
			description += "<p>El Comité Editorial ha observado cuatro principios básicos. Ha tratado de ceñirse en todo lo posible a los idiomas originales de las Sagradas Escrituras y ha observado las reglas de la gramática usando un estilo ágil y ameno, procurando mantener su belleza literaria. La Nueva Biblia Latinoamericana de Hoy se ofrece en la seguridad de que los que buscan el mensaje y el conocimiento de las Sagradas Escrituras, hallarán aquí una traducción clara y fiel de la verdad revelada por Dios en Su Palabra. Ninguna obra de traducción será personalizada.</p>";
			description += "<br>";
			description += "Las Cuatro Normas Básicas de las Publicaciones de The Lockman Foundation<br>";
			description += "<br>";
			description += "1. Serán fieles a los idiomas originales Hebreo, Arameo y Griego.<br>";
			description += "2. Serán gramaticalmente correctas.<br>";
			description += "3. Estarán escritas en un lenguaje comprensible para todos.<br>";
			description += "4. Darán al Señor Jesucristo el lugar que Le corresponde, el lugar que la Palabra de Dios Le da.<br>";
			description += "<br>";
			description += "<center><h2>Principios de Traducción</h2></center>";
			description += "<br>";
			description += "<p>En el texto de la Nueva Biblia Latinoamericana de Hoy se ha procurado usar la gramática y terminología del Español contemporáneo.</p>";
			description += "<p>Los pasajes que están escritos en forma poética en los textos de los idiomas originales se han escrito igualmente en forma poética en esta versión.</p>";
			description += "<p>TEXTO HEBREO. En la traducción del Antiguo Testamento se ha usado la Biblia Hebraica Stuttgartensia en la que se ha revisado por completo el aparato crítico de la Biblia Hebraica de Kittel.</p>";
			description += "<p>Para la traducción de los tiempos de los verbos Hebreos, se ha tomado en consideración la secuencia de los tiempos, el contexto inmediato, todo el pasaje en conjunto y si está escrito en prosa o en poesía, tratando siempre de ser lo más fiel posible al original.</p>";
			description += "<p>EL NOMBRE DE DIOS. Para el nombre de Dios hay varias palabras en Hebreo: uno de los más comunes es “Elohim” traducido “Dios”; otro es “Adonai” traducido “Señor”; pero el nombre asignado a Dios como Su nombre especial o Su nombre propio tiene en Hebreo estas cuatro letras “YHWH”. Este no era pronunciado por los Hebreos debido a la reverencia que tenían a lo sagrado de este nombre de la divinidad, y lo sustituían por otro de los nombres de Dios. La versión Griega del Antiguo Testamento, conocida como la Septuaginta (LXX), o versión de los Setenta, traduce “YHWH” generalmente por “Kurios” (Señor), y la Vulgata Latina, que tuvo también una gran influencia en la traducción de la Biblia a muchos idiomas, lo traduce por “Dominus” (Señor). En la Nueva Biblia Latinoamericana de Hoy hemos usado el nombre de “SEÑOR” (todo en mayúsculas) para traducir el tetragrámaton YHWH. Cuando este nombre ocurre junto al nombre Hebreo “Adonai” (Señor) entonces “YHWH” es traducido “DIOS” (todo en mayúsculas). Algunas versiones traducen este nombre por “Jehová” y otras por “Yavé” o “Yahveh.”</p>";	
			description += "<p>TEXTO GRIEGO. Se ha prestado gran atención a los últimos manuscritos descubiertos para determinar el mejor texto posible. En general se ha seguido el texto del Novum Testamentum Graece de Nestle-Aland en su vigésima séptima edición.</p>";				
			description += "<p>En cuanto a las voces, modos y tiempos del Griego que no tienen equivalencias exactas en Español, los editores se han guiado por las reglas de la gramática Española contemporánea al traducir los verbos. La fuerza y el sentido cronológico de los tiempos se han respetado consistentemente prestando cuidadosa atención al contexto.</p>";	
			description += "<br>";
			description += "<center><h2>Formato General</h2></center>";
			description += "<br>";
			description += "<p>PARRAFOS. Se indican con números o letras en negrita.</p>";
			description += "<p>PUNTUACION Y SIMBOLOS ORTOGRAFICOS. Se usan de acuerdo con las normas editoriales contemporáneas. El diálogo se introduce con comillas.</p>";
			description += "<p>USO DE USTEDES. El pronombre “ustedes” se usa en lugar de “vosotros” en esta edición.</p>";	
			description += "<p>MAYUSCULAS PARA INDICAR DEIDAD. En esta edición se usan mayúsculas para destacar los pronombres en sus diversas formas que se refieren a la Deidad. También se usan mayúsculas en los sustantivos referentes a la Deidad. Véase Juan 1:1-5; Apoc. 5:5,6.</p>";		
			description += "<p>MAYUSCULAS PARA INDICAR CITAS. En el Nuevo Testamento se escriben en mayúscula las palabras que son citas del Antiguo Testamento.</p>";
			description += "<br>";
			description += "<p>MAYUSCULAS PARA LOS GENTILICIOS. Siguiendo la tradición de las primeras ediciones de Reina y Valera se usa mayúscula en los nombres gentilicios.</p>";
			description += "<p>MAYUSCULAS EN POESIA. Siguiendo el estilo de algunas versiones, cada línea de poesía comienza con mayúscula.</p>";
			description += "<p>BASTARDILLA. Se usa en el texto para indicar palabras que no aparecen en el original Hebreo, Arameo o Griego pero que están lógicamente implícitas.</p>";
			description += "<p>SUBTITULOS. Se han redactado cuidadosamente, haciéndolos didácticos y descriptivos, teniendo siempre en cuenta que pueden servir de ayuda para el estudio y la predicación.</p>";
			description += "<p>NOTAS Y REFERENCIAS. Notas de traducción se indican en el texto con números en voladita con la nota al pie de la página. Las referencias al final del versículo se indican en el texto con letras en voladita.</p>";
			description += "<p>PARENTESIS. Se usan paréntesis para ampliar el significado de algunas palabras en la traducción del texto original.</p>";
			description += "<br>";
			description += "<center><h2>Tabla de Abreviaturas</h2></center>";
			description += "<br>";
			description += "a.C.    =   antes de Cristo<br>";
			description += "aprox.  =   aproximadamente<br>";
			description += "Aram.   =   Arameo<br>";
			description += "A.T.    =   Antiguo Testamento<br>";
			description += "cap.    =   capítulo(s)<br>";
			description += "cm  =   centímetro(s)<br>";
			description += "coment. =   comentario(s)<br>";
			description += "cp. =   compare<br>";
			description += "d.C.    =   después de Cristo<br>";
			description += "ej. =   ejemplo<br>";
			description += "Gr. =   Griego<br>";
			description += "Heb.    =   Hebreo<br>";
			description += "i.e.    =   es decir<br>";
			description += "km  =   kilómetro(s)<br>";
			description += "lit.    =   literalmente<br>";
			description += "ms., mss.   =   manuscrito(s)<br>";
			description += "M.M.M.  =   Manuscritos del Mar Muerto<br>";
			description += "marg.   =   margen<br>";
			description += "m   =   metro(s)<br>";
			description += "N.T.    =   Nuevo Testamento<br>";
			description += "Sept.   =   Septuaginta, o LXX (versión Griega del Antiguo Testamento)<br>";
			description += "sig.    =   siguiente(s)<br>";
			description += "T.M.    =   Texto Masorético<br>";
			description += "v.  =   véase<br>";
			description += "vers.   =   versículo(s)<br>";
			description += "<br>";
			description += "<center><h2>Presentación de la Nueva Biblia Latinoamericana de Hoy</h2></center>";
			description += "<br>";
			description += "<p>Es con gran sentido de gratitud al Señor que la Junta Editorial de The Lockman Foundation tiene el placer de presentar al pueblo Hispano de la América Latina y los Estados Unidos la Nueva Biblia Latinoamericana de Hoy.</p>";
			description += "<p>Se produce esta edición, siguiendo los principios de traducción tenidos en cuenta en LA BIBLIA DE LAS AMERICAS, al ver la necesidad de alcanzar a gran número de lectores Hispanos, incluyendo la creciente población Hispana de los Estados Unidos. </p>";	
			description += "<p>Esta Nueva Biblia Latinoamericana de Hoy es también una traducción fiel de las Sagradas Escrituras según fueron escritas en los idiomas originales, Hebreo, Arameo y Griego.</p>";		
			description += "<p>Esta edición se presenta como otra contribución a la traducción de las Sagradas Escrituras en nuestro lenguaje de hoy, y se han usado palabras y frases contemporáneas para facilitar la lectura. El pronombre “ustedes”, con sus verbos correspondientes, se usa en lugar de “vosotros”. El pronombre formal “usted” se ha usado en aquellas ocasiones en que una persona se dirige a otra superior.</p>";
			description += "<p>Una breve introducción y un conciso bosquejo se han añadido para que ayuden al lector a ver en pocas palabras el contenido de cada libro de la Biblia. Las palabras entre paréntesis son para información sobre otros posibles significados de la palabra. Los valores de pesas y medidas se dan en el sistema métrico.</p>";
			description += "<p>Al final de los versículos, el lector encontrará referencias que le ayudarán a comparar el pasaje que lee con otros similares. Miles de referencias se han distribuido a través de toda la Biblia. El uso de mayúsculas en muchos nombres y palabras tiene como fin destacar la importancia de esos términos en la lectura y el estudio del Texto Sagrado. (Véase “Mayúsculas” en el Formato General.)</p>";		
			description += "<p>La traducción original de LA BIBLIA DE LAS AMERICAS  fue efectuada por veintidós traductores y consultores y tomó quince años para completarse. Los nombres de los traductores originales de LBLA están disponibles en The Lockman Foundation.</p>";		
			description += "<br>";		
			description += "<p>Este  trabajo fue la base para la Nueva Biblia Latinoamericana de Hoy. The Lockman Foundation desea expresar su gratitud a todos los que contribuyeron a esta nueva obra bajo la dirección del Dr. Eduardo Hernández A., Traductor Jefe y Editor General.</p>";	
			description += "<p>Esta versión se ha hecho con el deseo de que el Mensaje de la Palabra de Dios sea presentado en forma tal que ayude a todo lector a estudiar y comprender Su Palabra, tanto el que lleva tiempo en el evangelio como aquél que recién comienza a andar en los caminos del Señor.</p>";			
			description += "<p>¡Que el Nombre del Señor sea siempre ensalzado y glorificado!</p>";		
			description += "<br>";		
			description += "THE LOCKMAN FOUNDATION<br>";			
			description += "<br>";		
			description += "<br>";		
			languageCode = "es";

			// sizeText is a fixed display string. Nothing in this method measures the file.
			sizeText = "5.8 MB";
			publisher = "The Lockman Foundation";
			restricted = false;
			shortName = "NBLH";
			// Copied after title is set, for the same reason as in the NASB branch.
			fullTitle = title;
			rating = 10;
			priority = 3;
			
			// baseName + ".jpg" as in the NASB branch, with one file for both the small and large
			// image.
			imageSmall = baseName + ".jpg";
			imageLarge = baseName + ".jpg";

			appVersion = "3.6.0";
			dataVersion = "2.2.0";
			
		}
		else if (name.equals("LBLA")) {
			title = "La Biblia de las Américas";
			description += "<br>";		
			description += "<br>";		
			description += "<center><h1>LA BIBLIA DE LAS AMERICAS</h1></center>";
			description += "<center>(c) Copyright 1986, 1995, 1997 by The Lockman Foundation</center>";
			description += "<center>La Habra, California 90631</center>";
			description += "<center>Sociedad no comercial</center>";
			description += "<center>A Corporation Not for Profit</center>";
			description += "<center>Derechos Reservados</center>";
			description += "<center>All Rights Reserved</center>";
			description += "<center>http://www.lbla.com</center>";
			description += "<center>http://www.lockman.org (English)</center>";
			description += "<br>";		
			description += "\"LBLA\" y \"La Biblia de las Américas\" son marcas registradas por The Lockman Foundation en la Oficina de Patentes y Marcas Registradas en los Estados Unidos de América (United States<br>";
			description += "Patent and Trademark Office).  El uso de estas marcas registradas requiere el permiso de The Lockman Foundation.<br>";
			description += "<br>";		
			description += "Quedan reservados en todos los países los derechos de reproducción y adaptación. International Copyright Secured<br>";
			description += "<br>";
			description += "Permiso para citar, por favor visite www.NBLH.org o www.Lockman.org<br>";
			description += "<br>";
			description += "<br>";
			// <TB>, <RM> and <IT> are not standard HTML. They are kept as written, while the
			// surrounding <h2> and <center> still apply.
			description += "<center><h2><IT><TB>Promesa  de las Escrituras<RM></h2></center>";
			description += "<b><i>“Sécase la hierba, marchítase la flor, mas la palabra del Dios nuestro permanece para siempre.”</i></b> - Isaías 40:8<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2><TB>PREFACIO<RM></h2></center>";
			description += "<br>";		
			description += "<p>    LA BIBLIA DE LAS AMERICAS es una traducción fiel de las Sagradas Escrituras según fueron escritas originalmente en hebreo, arameo y griego. Se ha producido con el propósito de ofrecer al mundo de habla hispana la riqueza y el poder de la Palabra de Dios en forma tal que sea un verdadero tesoro devocional y un instrumento práctico de estudio.</p>";
			description += "<p>   Esta versíon es producto de la intensa labor y dedicación de un considerable número de eruditos de distintas denominaciones cristianas, representantes de varios países de Hispanoamérica, de España y de los Estados Unidos. Se publica con la firme convicción de que las Sagradas Escrituras, según fueron escritas en los idiomas originales, fueron inspiradas por Dios, y puesto que son su eterna Palabra, hablan con renovado poder a cada generación para impartir la sabiduría que lleva a la salvación en Cristo, equipando al creyente para disfrutar de una vida abundante y feliz en la tierra, y constituyéndolo en testimonio viviente de la verdad para la gloria eterna de Dios.</p>";
			description += "<p>   El Comité Editorial ha observado dos principios básicos: En primer lugar, ha tratado de ceñirse en todo lo posible a los idiomas originales de las Sagradas Escrituras, y en segundo lugar, ha observado las reglas de la gramática moderna en una dimensión continental contemporánea, usando un estilo ágil y ameno, procurando mantener la mayor belleza literaria. LA BIBLIA DE LAS AMERICAS se ofrece en la seguridad de que los que buscan el mensaje y el conocimiento de las Sagradas Escrituras, hallarán aquí una traducción clara y fidedigna de la verdad revelada por Dios en su Palabra.</p>";
			description += "<br>";
			description += "<br>";
			description += "LAS CUATRO NORMAS BASICAS<br>";
			description += "de las publicaciones de la <br>";
			description += "FUNDACION BIBLICA LOCKMAN<br>";
			description += "<br>";
			description += "1.  Serán fieles a los originales hebreo, arameo y griego.<br>";
			description += "2.  Serán gramaticalmente correctas.<br>";
			description += "3.  Estarán escritas en un lenguaje comprensible para todos.<br>";
			description += "4.  Darán al Señor Jesucristo el lugar que le corresponde, el lugar que la Palabra de Dios le da.<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>FORMATO GENERAL</h2></center>";
			description += "<br>";
			description += "PARRAFOS. Se indican con el signo P y  números o letras en negrita.<br>";
			description += "<br>";
			description += "<p>PUNTUACION Y SIMBOLOS ORTOGRAFICOS. Se usan de acuerdo con las normas editoriales contemporáneas. El diálogo se introduce con dos puntos. Las comillas se usan para indicar citas internas.</p>";		
			description += "<p>MAYUSCULAS PARA INDICAR DEIDAD. El pronombre personal El (con mayúscula) se refiere siempre a la Deidad. También se usan mayúsculas en los sustantivos referentes a la Deidad, que normalmente no las requieren. Véase Apoc. 5:5,6.</p>";		
			description += "<p>MAYUSCULAS PARA INDICAR CITAS. En el Nuevo Testamento se escriben en mayúscula las palabras que son citas del Antiguo Testamento.</p>";		
			description += "<p>BASTARDILLA. Se usa en el texto para indicar palabras que no aparecen en los manuscritos originales, pero que están lógicamente implícitas, o que se añaden para completar el sentido.</p>";		
			description += "<p>NOTAS. Se enumeran consecutivamente dentro del versículo y en el margen. Las notas son aclaratorias y no contienen interpretaciones teológicas. Indican equivalencias, explicaciones, otras posibles traducciones del mismo texto y traducciones literales que en el texto resultarían ambiguas.</p>";		
			description += "<br>";
			description += "<center><h2>PRINCIPIOS DE TRADUCCION</h2></center>";
			description += "<br>";
			description += "<p>En el texto de LA BIBLIA DE LAS AMERICAS se ha procurado usar la gramática y terminología del español moderno. Algunos términos bíblicos, universalmente apreciados y aceptados en su forma arcaica, se han preservado en toda su belleza si expresan el sentido del idioma original.</p>";		
			description += "<p>En casos en que una traducción literal oscureciera notablemente el significado al lector moderno, la expresión se ha aclarado en lenguaje contemporáneo. En estos casos la traducción literal se ha indicado mediante una nota numerada en el margen.</p>";		
			description += "<p>Los pasajes que están escritos en forma poética en los textos de los idiomas originales, están escritos en esa forma en esta versión.</p>";		
			description += "<p>TEXTO HEBREO. En la traducción del Antiguo Testamento se ha usado la <IT>Biblia Hebraica Stuttgartensia<RM> en la que se ha revisado por completo el aparato crítico de la <IT>Biblia Hebraica<RM> de Kittel.</p>";		
			description += "<p>Para la traducción de los tiempos de los verbos hebreos, se ha tomado en consideración la secuencia de los tiempos, el contexto inmediato, todo el pasaje en conjunto y si está escrito en prosa o en poesía, tratando siempre de ser lo más fiel posible al original.</p>";		
			description += "<p>EL NOMBRE DE DIOS. Para el nombre de Dios hay varias palabras en hebreo: uno de los más comunes es “Elohim” traducido “Dios”; otro es “Adonai” traducido “Señor”; pero el nombre asignado a Dios como su nombre especial o su nombre propio, tiene en hebreo estas cuatro letras “YHWH”. Este no era pronunciado por los hebreos debido a la reverencia que tenían a lo sagrado de este nombre de la divinidad, y lo sustituían por otro de los nombres de Dios. La versión griega del Antiguo Testamento, conocida como la <IT>Septuaginta <RM>(LXX), o versión de los Setenta, traduce “YHWH” generalmente por 'Kurios' (Señor), y la <IT>Vulgata Latina,<RM> que tuvo también una gran influencia en la traducción de la Biblia a muchos idiomas, lo traduce por “Dominus” (Señor). En LA BIBLIA DE LAS AMERICAS hemos usado el nombre de “S<CS>EÑOR<RM>” (todo en mayúsculas) para traducir el tetragrámaton. Cuando este nombre ocurre junto al nombre hebreo “Adonai” (Señor) entonces “YHWH” es traducido “DIOS” (todo en mayúsculas) con la nota correspondiente. Algunas versiones traducen este nombre por “Jehová” y otras por “Yavé” o “Yahveh”.</p>";
			description += "<p>TEXTO GRIEGO. Se ha prestado gran atención a los últimos manuscritos descubiertos para determinar el mejor texto posible. En general se ha seguido el texto del <IT>Novum Testamentum Graece<RM> de Nestle-Aland en su vigésima sexta edición.</p>";		
			description += "<p>En cuanto a las voces, modos y tiempos del griego que no tienen equivalencias exactas en castellano, los editores se han guiado por las reglas de la gramática española moderna al traducir los verbos. La fuerza y el sentido cronológico de los tiempos se han respetado consistentemente prestando cuidadosa atención al contexto.</p>";		
			description += "<p>Los asteriscos (*) se ponen en el Nuevo Testamento en aquellos verbos que en griego indican el presente histórico, pero que se han traducido en esta versión en tiempo pasado de acuerdo con el contexto. En el Antiguo Testamento los asteriscos se usan en algunos subtítulos del libro de los Salmos para hacer llamadas aclaratorias en el margen.</p>";		
			description += "<p>PASAJES PARALELOS. Tanto en el Antiguo como en el Nuevo Testamento los pasajes paralelos han sido cuidadosamente revisados, manteniéndose la unidad de estilo y expresión de cada pasaje.</p>";		
			description += "<br>";
			languageCode = "es";

			sizeText = "5.9 MB";
			publisher = "The Lockman Foundation";
			restricted = false;
			shortName = "LBLA";
			fullTitle = title;
			rating = 10;
			priority = 3;
			
			imageSmall = baseName + ".jpg";
			imageLarge = baseName + ".jpg";
			
			appVersion = "3.6.0";
			dataVersion = "2.2.0";
			
		}
		else if (name.equals("NASEC")) {
			title = "New American Standard(r) Updated Edition Exhaustive Concordance of the Bible";
			description += "<center><h1>New American Standard(r)<br>Updated Edition<br>Exhaustive Concordance of the Bible<br>with Hebrew-Aramaic and Greek Dictionaries</h1></center>";		
			description += "<br>";
			description += "<center>Copyright (c) 1981, 1998 by The Lockman Foundation</center><br>";
			description += "<center>All Rights Reserved</center><br>";
			description += "<center>900 S Euclid St, La Habra, CA  90631, (714)879-3055</center><br>";
			description += "<center>http://www.lockman.org</center><br>";
			description += "<br>";		
			description += "<center><h3>Updated Edition</h3></center><br>";
			description += "<center>ROBERT L.THOMAS,Th.D., GENERAL EDITOR Updated by W. DONWILKINS,Th.M., Ph.D. of The Lockman Foundation</center><br>";
			description += "<br>";		
			description += "<center>Foundation Publications, Inc. Anaheim, California</center><br>";		
			description += "<br>";		
			description += "<br>";
			description += "<b><i>“The grass withers, the flower fades, but the word of our God stands forever.”</i></b> - Isaiah 40:8<br>";
			description += "<br>";		
			description += "<center><h2>PREFACE</h2></center>";
			description += "<br>";		
			// The hyphenated words such as "particu- lar" are part of the stored string. Nothing
			// in this method joins them back together.
			description += "<p>The most important tool for Bible study is a good concordance. It shows the reader where a particu- lar verse is found in the Bible, just as a good map shows the location of a particular place.All Bible concor- dances list the words of the Bible in alphabetical order along with references to the verses in which they are found.</p>";		
			description += "<p>Like maps, however, concordances vary in completeness; often many words and verses are omit- ted.The NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE lists every word which may be used to locate a verse* as well as complete references to all the verses in which that word occurs.The NEW AMERI- CAN STANDARD EXHAUSTIVE CONCORDANCE also notes the original Hebrew,Aramaic or Greek word from which the English word was translated. Abridged dictionaries of the original languages are provided which are based upon standard up-to-date reference works and give not only definitions but also English spellings of the words, translations and other useful information.</p>";		
			description += "<p>Because of its many features, the NEW AMERI- CAN STANDARD EXHAUSTIVE CONCORDANCE lends great flexibility to Bible study. Any verse in the NEW AMERICAN STANDARD BIBLE UPDATE may be found even when the reference is unknown to the reader. It is also possible to determine which verses in the Bible contain a certain word (e.g. ‘love’ or ‘God’).The Hebrew, Aramaic or Greek for any listed word may be traced to find its general meaning and the ways in which it is translated in the NEW AMERICAN STANDARD BIBLE UPDATE.All of this may be done through a convenient reference system which requires no knowledge of the original languages.This reference system is based on the same numbering system for Hebrew,Aramaic and Greek words as that of Strong’s Exhaustive Concordance of the Bible (King James Version).</p>";		
			description += "<p>Although other concordances listing the various words and their occurrences can be created for any Bible version, such an extensive reference system as that found in the NEW AMERICAN STANDARD EX- HAUSTIVE CONCORDANCE is most effective for a translation that is both accurate and literal.The NEW AMERICAN STANDARD BIBLE UPDATE meets these requirements.The NEW AMERICAN STANDARD BIBLE UPDATE, in addition to its smoothly-f lowing style, dignity, and readability, offers a word-for-word literalness which makes direct comparisons with the original languages possible.</p>";		
			description += "<p>The NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE, like the NEW AMERICAN STANDARD BIBLE, is the result of monumental effort.The original NEW AMERICAN STANDARD EXHAUSTIVE CONCOR- DANCE was the product of more than ten years of work, much of which involved matching the English words to the corresponding words in the original languages.The nature of this work required that it be done by hand, though computers were used in most other tasks. A great deal of time has more recently been spent in revising the NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE, in order to make it more consistent both with the NEW AMERICAN STANDARD BIBLE Updated Edition and with modern research on Biblical manuscripts and Greek etymology.</p>";	
			description += "<p>More than seventy dedicated people have faithfully worked on the project. Each staff member played a vital role whether as proofreader, assistant editor, language specialist, computer specialist, produc- tion coordinator, administrative assistant or in any of numerous other capacities.</p>";	
			description += "<p>All those who participated in this work share the hope that the NEW AMERICAN STANDARD EX- HAUSTIVE CONCORDANCE will enrich personal Bible study and help to open the door to the marvelous treasures in God’s Word.</p>";	
			description += "<br>";		
			description += "The Lockman Foundation<br>";		
			description += "<br>";		
			description += "<p>*Frequently occurring words which would not be of practical use in locating a reference are not included in the NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE. These words are: a, an, and, are, as, at, be, but, by, for, from, he, her, him, his, I, in, into, is, it, its, me, my, not, of, on, our, out, shall, she, that, the, their, them, they, to, unto, up, upon, us, was, we, were, with, you, your</p>";		
			// isBible is explicitly cleared here. The Bible branches above never write it, so
			// their value is whatever it held before the call.
			isBible = false;
			isDictionary = true;
			languageCode = "en";
			// Together with "download/Bible-NASBS.zip", this is one of only two zip paths set in
			// this method.
			zipPath = "download/Dict-NASEC.zip";
			sizeText = "3.0 MB";
			publisher = "The Lockman Foundation";
			restricted = false;
			shortName = "NASEC";
			fullTitle = title;
			rating = 10;
			priority = 3;
			
			// Same baseName + ".jpg" rule as the other branches. For example, a baseName of "ABC"
			// gives "ABC.jpg" for both sizes.
			imageSmall = baseName + ".jpg";
			imageLarge = baseName + ".jpg";	
			
			appVersion = "3.6.0";
			dataVersion = "2.2.0";
			
		}
		
		// Runs for every name, including names that match no branch, and always after the branch
		// has finished. Any field that loadModuleInfo assigns replaces the value the branch set. A
		// value set above survives only if loadModuleInfo leaves that field alone.
		loadModuleInfo(name);

	}

}
