-- Base de datos datos.s3db: esquema y datos del catálogo y del clima.
-- Valores aproximados de dominio público (radiación media diaria en MJ/m2, latitudes, distancias en km);
-- los parámetros de Weibull son representativos de cada zona, no medidas.
DROP TABLE IF EXISTS provincias;
DROP TABLE IF EXISTS municipios;
DROP TABLE IF EXISTS estaciones;
DROP TABLE IF EXISTS radiaciones;
DROP TABLE IF EXISTS distancias;
DROP TABLE IF EXISTS weibull;
DROP TABLE IF EXISTS tipos_instalacion;
DROP TABLE IF EXISTS electrodomesticos;
DROP TABLE IF EXISTS paneles;
DROP TABLE IF EXISTS reguladores;
DROP TABLE IF EXISTS aerogeneradores;
DROP TABLE IF EXISTS inversores;
DROP TABLE IF EXISTS baterias;
CREATE TABLE provincias (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL);
CREATE TABLE municipios (id INTEGER PRIMARY KEY, provincia_id INTEGER NOT NULL REFERENCES provincias(id), nombre TEXT NOT NULL);
CREATE TABLE estaciones (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, latitud REAL NOT NULL);
CREATE TABLE radiaciones (estacion_id INTEGER NOT NULL REFERENCES estaciones(id), mes INTEGER NOT NULL, radiacion REAL NOT NULL, PRIMARY KEY (estacion_id, mes));
CREATE TABLE distancias (municipio_id INTEGER NOT NULL REFERENCES municipios(id), estacion_id INTEGER NOT NULL REFERENCES estaciones(id), distancia REAL NOT NULL, PRIMARY KEY (municipio_id, estacion_id));
CREATE TABLE weibull (municipio_id INTEGER NOT NULL REFERENCES municipios(id), mes INTEGER NOT NULL, altura INTEGER NOT NULL, k REAL NOT NULL, c REAL NOT NULL, PRIMARY KEY (municipio_id, mes, altura));
CREATE TABLE tipos_instalacion (id INTEGER PRIMARY KEY, categoria TEXT NOT NULL, nombre TEXT NOT NULL, imagen TEXT NOT NULL, cargas TEXT NOT NULL, inv_en_reg TEXT NOT NULL);
CREATE TABLE electrodomesticos (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, corriente TEXT NOT NULL, potencia INTEGER NOT NULL, horas REAL NOT NULL);
CREATE TABLE paneles (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, potencia INTEGER NOT NULL, corriente_pmp REAL NOT NULL, tension_pmp REAL NOT NULL);
CREATE TABLE reguladores (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, corriente_max REAL NOT NULL);
CREATE TABLE aerogeneradores (id INTEGER PRIMARY KEY, nombre TEXT NOT NULL, potencia REAL NOT NULL, velo_arranque REAL NOT NULL, velo_nominal REAL NOT NULL, velo_parada REAL NOT NULL, diametro REAL NOT NULL, rendimiento_regulador INTEGER NOT NULL);
CREATE TABLE inversores (id INTEGER PRIMARY KEY, tension_entrada INTEGER NOT NULL, tension_salida INTEGER NOT NULL, potencia INTEGER NOT NULL, rendimiento REAL NOT NULL);
CREATE TABLE baterias (id INTEGER PRIMARY KEY, tension INTEGER NOT NULL, capacidad INTEGER NOT NULL, prof_descarga_estacional INTEGER NOT NULL);
INSERT INTO provincias VALUES (1, 'Almería'), (2, 'Granada'), (3, 'Málaga'), (4, 'Sevilla');
INSERT INTO municipios VALUES (1, 1, 'Almería'), (2, 1, 'Níjar'), (3, 1, 'El Ejido'), (4, 2, 'Granada'), (5, 2, 'Guadix'), (6, 2, 'Motril'), (7, 3, 'Málaga'), (8, 3, 'Ronda'), (9, 3, 'Antequera'), (10, 4, 'Sevilla'), (11, 4, 'Écija'), (12, 4, 'Carmona');
INSERT INTO estaciones VALUES (1, 'Almería Aeropuerto', 36.85), (2, 'Granada Aeropuerto', 37.19), (3, 'Málaga Aeropuerto', 36.67), (4, 'Sevilla Aeropuerto', 37.42);
INSERT INTO radiaciones VALUES
(1, 1, 10.4), (1, 2, 13.6), (1, 3, 17.8), (1, 4, 21.6), (1, 5, 25.0), (1, 6, 26.6), (1, 7, 26.4), (1, 8, 23.5), (1, 9, 19.0), (1, 10, 14.4), (1, 11, 11.0), (1, 12, 9.2),
(2, 1, 9.6), (2, 2, 12.8), (2, 3, 17.1), (2, 4, 20.8), (2, 5, 24.6), (2, 6, 27.5), (2, 7, 28.3), (2, 8, 25.0), (2, 9, 19.8), (2, 10, 14.0), (2, 11, 10.3), (2, 12, 8.5),
(3, 1, 10.1), (3, 2, 13.2), (3, 3, 17.2), (3, 4, 21.0), (3, 5, 24.6), (3, 6, 26.4), (3, 7, 26.5), (3, 8, 23.7), (3, 9, 19.0), (3, 10, 14.2), (3, 11, 10.8), (3, 12, 9.0),
(4, 1, 9.6), (4, 2, 12.8), (4, 3, 17.6), (4, 4, 21.4), (4, 5, 25.3), (4, 6, 27.6), (4, 7, 28.4), (4, 8, 25.3), (4, 9, 20.0), (4, 10, 14.6), (4, 11, 10.4), (4, 12, 8.5);
INSERT INTO distancias VALUES
(1, 1, 9.0), (1, 2, 124.3), (1, 3, 180.9), (1, 4, 310.0),
(2, 1, 18.9), (2, 2, 142.3), (2, 3, 204.8), (2, 4, 328.9),
(3, 1, 40.8), (3, 2, 98.3), (3, 3, 149.3), (3, 4, 281.4),
(4, 1, 116.0), (4, 2, 16.9), (4, 3, 96.6), (4, 4, 203.4),
(5, 1, 85.4), (5, 2, 58.8), (5, 3, 138.1), (5, 4, 242.5),
(6, 1, 103.9), (6, 2, 54.5), (6, 3, 86.0), (6, 4, 222.2),
(7, 1, 184.0), (7, 2, 76.6), (7, 3, 7.7), (7, 4, 151.1),
(8, 1, 250.5), (8, 2, 132.4), (8, 3, 62.0), (8, 4, 98.4),
(9, 1, 196.4), (9, 2, 70.9), (9, 3, 39.6), (9, 4, 125.1),
(10, 1, 326.5), (10, 2, 195.0), (10, 3, 155.4), (10, 4, 9.4),
(11, 1, 252.8), (11, 2, 120.5), (11, 3, 110.4), (11, 4, 71.8),
(12, 1, 298.7), (12, 2, 166.5), (12, 3, 136.0), (12, 4, 21.9);
INSERT INTO weibull VALUES
(1, 1, 10, 1.85, 5.78), (1, 1, 40, 1.97, 7.39), (1, 2, 10, 1.80, 5.94), (1, 2, 40, 1.92, 7.60), (1, 3, 10, 1.90, 6.05), (1, 3, 40, 2.02, 7.74), (1, 4, 10, 1.95, 5.83), (1, 4, 40, 2.07, 7.46), (1, 5, 10, 2.00, 5.50), (1, 5, 40, 2.12, 7.04), (1, 6, 10, 2.10, 5.22), (1, 6, 40, 2.22, 6.69), (1, 7, 10, 2.15, 5.33), (1, 7, 40, 2.27, 6.83), (1, 8, 10, 2.10, 5.22), (1, 8, 40, 2.22, 6.69), (1, 9, 10, 2.00, 5.12), (1, 9, 40, 2.12, 6.55), (1, 10, 10, 1.90, 5.33), (1, 10, 40, 2.02, 6.83), (1, 11, 10, 1.85, 5.61), (1, 11, 40, 1.97, 7.18), (1, 12, 10, 1.80, 5.78), (1, 12, 40, 1.92, 7.39),
(2, 1, 10, 1.85, 6.20), (2, 1, 40, 1.97, 7.93), (2, 2, 10, 1.80, 6.37), (2, 2, 40, 1.92, 8.16), (2, 3, 10, 1.90, 6.49), (2, 3, 40, 2.02, 8.31), (2, 4, 10, 1.95, 6.25), (2, 4, 40, 2.07, 8.01), (2, 5, 10, 2.00, 5.90), (2, 5, 40, 2.12, 7.55), (2, 6, 10, 2.10, 5.61), (2, 6, 40, 2.22, 7.17), (2, 7, 10, 2.15, 5.72), (2, 7, 40, 2.27, 7.33), (2, 8, 10, 2.10, 5.61), (2, 8, 40, 2.22, 7.17), (2, 9, 10, 2.00, 5.49), (2, 9, 40, 2.12, 7.02), (2, 10, 10, 1.90, 5.72), (2, 10, 40, 2.02, 7.33), (2, 11, 10, 1.85, 6.02), (2, 11, 40, 1.97, 7.70), (2, 12, 10, 1.80, 6.20), (2, 12, 40, 1.92, 7.93),
(3, 1, 10, 1.85, 5.25), (3, 1, 40, 1.97, 6.72), (3, 2, 10, 1.80, 5.40), (3, 2, 40, 1.92, 6.91), (3, 3, 10, 1.90, 5.50), (3, 3, 40, 2.02, 7.04), (3, 4, 10, 1.95, 5.30), (3, 4, 40, 2.07, 6.78), (3, 5, 10, 2.00, 5.00), (3, 5, 40, 2.12, 6.40), (3, 6, 10, 2.10, 4.75), (3, 6, 40, 2.22, 6.08), (3, 7, 10, 2.15, 4.85), (3, 7, 40, 2.27, 6.21), (3, 8, 10, 2.10, 4.75), (3, 8, 40, 2.22, 6.08), (3, 9, 10, 2.00, 4.65), (3, 9, 40, 2.12, 5.95), (3, 10, 10, 1.90, 4.85), (3, 10, 40, 2.02, 6.21), (3, 11, 10, 1.85, 5.10), (3, 11, 40, 1.97, 6.53), (3, 12, 10, 1.80, 5.25), (3, 12, 40, 1.92, 6.72),
(4, 1, 10, 1.76, 3.99), (4, 1, 40, 1.88, 5.11), (4, 2, 10, 1.71, 4.10), (4, 2, 40, 1.83, 5.25), (4, 3, 10, 1.80, 4.18), (4, 3, 40, 1.92, 5.35), (4, 4, 10, 1.85, 4.03), (4, 4, 40, 1.97, 5.16), (4, 5, 10, 1.90, 3.80), (4, 5, 40, 2.02, 4.86), (4, 6, 10, 1.99, 3.61), (4, 6, 40, 2.11, 4.62), (4, 7, 10, 2.04, 3.69), (4, 7, 40, 2.16, 4.72), (4, 8, 10, 1.99, 3.61), (4, 8, 40, 2.11, 4.62), (4, 9, 10, 1.90, 3.53), (4, 9, 40, 2.02, 4.52), (4, 10, 10, 1.80, 3.69), (4, 10, 40, 1.92, 4.72), (4, 11, 10, 1.76, 3.88), (4, 11, 40, 1.88, 4.96), (4, 12, 10, 1.71, 3.99), (4, 12, 40, 1.83, 5.11),
(5, 1, 10, 1.85, 4.83), (5, 1, 40, 1.97, 6.18), (5, 2, 10, 1.80, 4.97), (5, 2, 40, 1.92, 6.36), (5, 3, 10, 1.90, 5.06), (5, 3, 40, 2.02, 6.48), (5, 4, 10, 1.95, 4.88), (5, 4, 40, 2.07, 6.24), (5, 5, 10, 2.00, 4.60), (5, 5, 40, 2.12, 5.89), (5, 6, 10, 2.10, 4.37), (5, 6, 40, 2.22, 5.59), (5, 7, 10, 2.15, 4.46), (5, 7, 40, 2.27, 5.71), (5, 8, 10, 2.10, 4.37), (5, 8, 40, 2.22, 5.59), (5, 9, 10, 2.00, 4.28), (5, 9, 40, 2.12, 5.48), (5, 10, 10, 1.90, 4.46), (5, 10, 40, 2.02, 5.71), (5, 11, 10, 1.85, 4.69), (5, 11, 40, 1.97, 6.01), (5, 12, 10, 1.80, 4.83), (5, 12, 40, 1.92, 6.18),
(6, 1, 10, 1.85, 4.73), (6, 1, 40, 1.97, 6.05), (6, 2, 10, 1.80, 4.86), (6, 2, 40, 1.92, 6.22), (6, 3, 10, 1.90, 4.95), (6, 3, 40, 2.02, 6.34), (6, 4, 10, 1.95, 4.77), (6, 4, 40, 2.07, 6.11), (6, 5, 10, 2.00, 4.50), (6, 5, 40, 2.12, 5.76), (6, 6, 10, 2.10, 4.27), (6, 6, 40, 2.22, 5.47), (6, 7, 10, 2.15, 4.37), (6, 7, 40, 2.27, 5.59), (6, 8, 10, 2.10, 4.27), (6, 8, 40, 2.22, 5.47), (6, 9, 10, 2.00, 4.19), (6, 9, 40, 2.12, 5.36), (6, 10, 10, 1.90, 4.37), (6, 10, 40, 2.02, 5.59), (6, 11, 10, 1.85, 4.59), (6, 11, 40, 1.97, 5.88), (6, 12, 10, 1.80, 4.73), (6, 12, 40, 1.92, 6.05),
(7, 1, 10, 1.76, 4.62), (7, 1, 40, 1.88, 5.91), (7, 2, 10, 1.71, 4.75), (7, 2, 40, 1.83, 6.08), (7, 3, 10, 1.80, 4.84), (7, 3, 40, 1.92, 6.20), (7, 4, 10, 1.85, 4.66), (7, 4, 40, 1.97, 5.97), (7, 5, 10, 1.90, 4.40), (7, 5, 40, 2.02, 5.63), (7, 6, 10, 1.99, 4.18), (7, 6, 40, 2.11, 5.35), (7, 7, 10, 2.04, 4.27), (7, 7, 40, 2.16, 5.46), (7, 8, 10, 1.99, 4.18), (7, 8, 40, 2.11, 5.35), (7, 9, 10, 1.90, 4.09), (7, 9, 40, 2.02, 5.24), (7, 10, 10, 1.80, 4.27), (7, 10, 40, 1.92, 5.46), (7, 11, 10, 1.76, 4.49), (7, 11, 40, 1.88, 5.74), (7, 12, 10, 1.71, 4.62), (7, 12, 40, 1.83, 5.91),
(8, 1, 10, 1.85, 5.46), (8, 1, 40, 1.97, 6.99), (8, 2, 10, 1.80, 5.62), (8, 2, 40, 1.92, 7.19), (8, 3, 10, 1.90, 5.72), (8, 3, 40, 2.02, 7.32), (8, 4, 10, 1.95, 5.51), (8, 4, 40, 2.07, 7.06), (8, 5, 10, 2.00, 5.20), (8, 5, 40, 2.12, 6.66), (8, 6, 10, 2.10, 4.94), (8, 6, 40, 2.22, 6.32), (8, 7, 10, 2.15, 5.04), (8, 7, 40, 2.27, 6.46), (8, 8, 10, 2.10, 4.94), (8, 8, 40, 2.22, 6.32), (8, 9, 10, 2.00, 4.84), (8, 9, 40, 2.12, 6.19), (8, 10, 10, 1.90, 5.04), (8, 10, 40, 2.02, 6.46), (8, 11, 10, 1.85, 5.30), (8, 11, 40, 1.97, 6.79), (8, 12, 10, 1.80, 5.46), (8, 12, 40, 1.92, 6.99),
(9, 1, 10, 1.85, 5.15), (9, 1, 40, 1.97, 6.59), (9, 2, 10, 1.80, 5.29), (9, 2, 40, 1.92, 6.77), (9, 3, 10, 1.90, 5.39), (9, 3, 40, 2.02, 6.90), (9, 4, 10, 1.95, 5.19), (9, 4, 40, 2.07, 6.65), (9, 5, 10, 2.00, 4.90), (9, 5, 40, 2.12, 6.27), (9, 6, 10, 2.10, 4.66), (9, 6, 40, 2.22, 5.96), (9, 7, 10, 2.15, 4.75), (9, 7, 40, 2.27, 6.08), (9, 8, 10, 2.10, 4.66), (9, 8, 40, 2.22, 5.96), (9, 9, 10, 2.00, 4.56), (9, 9, 40, 2.12, 5.83), (9, 10, 10, 1.90, 4.75), (9, 10, 40, 2.02, 6.08), (9, 11, 10, 1.85, 5.00), (9, 11, 40, 1.97, 6.40), (9, 12, 10, 1.80, 5.15), (9, 12, 40, 1.92, 6.59),
(10, 1, 10, 1.76, 4.09), (10, 1, 40, 1.88, 5.24), (10, 2, 10, 1.71, 4.21), (10, 2, 40, 1.83, 5.39), (10, 3, 10, 1.80, 4.29), (10, 3, 40, 1.92, 5.49), (10, 4, 10, 1.85, 4.13), (10, 4, 40, 1.97, 5.29), (10, 5, 10, 1.90, 3.90), (10, 5, 40, 2.02, 4.99), (10, 6, 10, 1.99, 3.70), (10, 6, 40, 2.11, 4.74), (10, 7, 10, 2.04, 3.78), (10, 7, 40, 2.16, 4.84), (10, 8, 10, 1.99, 3.70), (10, 8, 40, 2.11, 4.74), (10, 9, 10, 1.90, 3.63), (10, 9, 40, 2.02, 4.64), (10, 10, 10, 1.80, 3.78), (10, 10, 40, 1.92, 4.84), (10, 11, 10, 1.76, 3.98), (10, 11, 40, 1.88, 5.09), (10, 12, 10, 1.71, 4.09), (10, 12, 40, 1.83, 5.24),
(11, 1, 10, 1.76, 4.30), (11, 1, 40, 1.88, 5.51), (11, 2, 10, 1.71, 4.43), (11, 2, 40, 1.83, 5.67), (11, 3, 10, 1.80, 4.51), (11, 3, 40, 1.92, 5.77), (11, 4, 10, 1.85, 4.35), (11, 4, 40, 1.97, 5.56), (11, 5, 10, 1.90, 4.10), (11, 5, 40, 2.02, 5.25), (11, 6, 10, 1.99, 3.89), (11, 6, 40, 2.11, 4.99), (11, 7, 10, 2.04, 3.98), (11, 7, 40, 2.16, 5.09), (11, 8, 10, 1.99, 3.89), (11, 8, 40, 2.11, 4.99), (11, 9, 10, 1.90, 3.81), (11, 9, 40, 2.02, 4.88), (11, 10, 10, 1.80, 3.98), (11, 10, 40, 1.92, 5.09), (11, 11, 10, 1.76, 4.18), (11, 11, 40, 1.88, 5.35), (11, 12, 10, 1.71, 4.30), (11, 12, 40, 1.83, 5.51),
(12, 1, 10, 1.76, 4.51), (12, 1, 40, 1.88, 5.78), (12, 2, 10, 1.71, 4.64), (12, 2, 40, 1.83, 5.94), (12, 3, 10, 1.80, 4.73), (12, 3, 40, 1.92, 6.05), (12, 4, 10, 1.85, 4.56), (12, 4, 40, 1.97, 5.83), (12, 5, 10, 1.90, 4.30), (12, 5, 40, 2.02, 5.50), (12, 6, 10, 1.99, 4.08), (12, 6, 40, 2.11, 5.23), (12, 7, 10, 2.04, 4.17), (12, 7, 40, 2.16, 5.34), (12, 8, 10, 1.99, 4.08), (12, 8, 40, 2.11, 5.23), (12, 9, 10, 1.90, 4.00), (12, 9, 40, 2.02, 5.12), (12, 10, 10, 1.80, 4.17), (12, 10, 40, 1.92, 5.34), (12, 11, 10, 1.76, 4.39), (12, 11, 40, 1.88, 5.61), (12, 12, 10, 1.71, 4.51), (12, 12, 40, 1.83, 5.78);
INSERT INTO tipos_instalacion VALUES
(1, 'FV', 'Vivienda aislada con cargas DC', 'instalacion_fv.png', 'DC', 'false'),
(2, 'FV', 'Vivienda aislada con cargas AC', 'instalacion_fv.png', 'AC', 'true'),
(3, 'FV', 'Vivienda aislada con cargas AC y DC', 'instalacion_fv.png', 'AC/DC', 'false'),
(4, 'EOL', 'Vivienda aislada con cargas DC', 'instalacion_eolica.png', 'DC', 'false'),
(5, 'EOL', 'Vivienda aislada con cargas AC', 'instalacion_eolica.png', 'AC', 'false'),
(6, 'EOL', 'Vivienda aislada con cargas AC y DC', 'instalacion_eolica.png', 'AC/DC', 'true'),
(7, 'MIXTA', 'Vivienda aislada con cargas DC', 'instalacion_mixta.png', 'DC', 'false'),
(8, 'MIXTA', 'Vivienda aislada con cargas AC', 'instalacion_mixta.png', 'AC', 'true'),
(9, 'MIXTA', 'Vivienda aislada con cargas AC y DC', 'instalacion_mixta.png', 'AC/DC', 'true');
INSERT INTO electrodomesticos VALUES
(1, 'Bombilla LED', 'AC', 10, 5.0),
(2, 'Frigorífico', 'AC', 150, 8.0),
(3, 'Televisor', 'AC', 100, 4.0),
(4, 'Lavadora', 'AC', 500, 1.0),
(5, 'Ordenador portátil', 'AC', 60, 4.0),
(6, 'Microondas', 'AC', 800, 0.25),
(7, 'Bomba de agua', 'AC', 750, 1.0),
(8, 'Bombilla LED 12 V', 'DC', 10, 5.0),
(9, 'Frigorífico 12 V', 'DC', 60, 10.0),
(10, 'Bomba de agua 24 V', 'DC', 150, 2.0),
(11, 'Radio 12 V', 'DC', 15, 3.0);
INSERT INTO paneles VALUES
(1, 'Monocristalino 100 W', 100, 5.56, 18.0),
(2, 'Policristalino 250 W', 250, 8.2, 30.5),
(3, 'Monocristalino 330 W', 330, 9.0, 36.7),
(4, 'Monocristalino 400 W', 400, 10.0, 40.0);
INSERT INTO reguladores VALUES
(1, 'Regulador PWM 20 A', 20.0),
(2, 'Regulador PWM 30 A', 30.0),
(3, 'Regulador MPPT 45 A', 45.0),
(4, 'Regulador MPPT 60 A', 60.0);
INSERT INTO aerogeneradores VALUES
(1, 'Aerogenerador 400 W', 400, 3, 12, 25, 1.17, 90),
(2, 'Aerogenerador 1000 W', 1000, 3, 11, 25, 2.5, 92),
(3, 'Aerogenerador 3000 W', 3000, 3, 11, 25, 4.0, 94);
INSERT INTO inversores VALUES
(1, 12, 230, 300, 90),
(2, 24, 230, 1500, 93),
(3, 48, 230, 3000, 95);
INSERT INTO baterias VALUES
(1, 12, 100, 80),
(2, 12, 250, 80),
(3, 6, 225, 75),
(4, 2, 600, 80);
